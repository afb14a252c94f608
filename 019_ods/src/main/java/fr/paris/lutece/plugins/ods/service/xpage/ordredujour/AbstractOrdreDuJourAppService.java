/*
 * Builds the data model for the ordre du jour page. Unlike the other page services here, it
 * injects only the seance home and no user service. As a result, getPage returns a new map holding
 * at most one entry: the current seance id under id_seance_en_cours. Subclasses supply the
 * template and property getters.
 */
package fr.paris.lutece.plugins.ods.service.xpage.ordredujour;

import fr.paris.lutece.plugins.ods.business.seance.ISeanceHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDD;
import fr.paris.lutece.plugins.ods.dto.seance.ISeance;
import fr.paris.lutece.plugins.ods.dto.seance.ISeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendement;
import fr.paris.lutece.portal.service.plugin.Plugin;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service de base de la page ordre du jour
 */
public abstract class AbstractOrdreDuJourAppService<GSeance extends ISeance, GSeanceFilter extends ISeanceFilter, GFichier extends IFichier<GSeance, GFichier>, GElu extends IElu, GVoeuAmendement extends IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>, GPdd extends IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPdd>>
    implements
    IOrdreDuJourAppService
{
    @Autowired
    private ISeanceHome<GSeance, GSeanceFilter, GFichier, GElu, GVoeuAmendement, GPdd> _seanceHome;

    public HashMap<String, Object> getPage( HttpServletRequest request, final int nMode, final Plugin plugin )
    {
        // A new map per call, so requests never share model state.
        final HashMap<String, Object> model = new HashMap<String, Object>( );

        final GSeance seanceEnCours = _seanceHome.getSeanceEnCours( plugin );
        // When the seance home finds no current seance, the returned map is empty.
        if( seanceEnCours != null )
            model.put( "id_seance_en_cours", seanceEnCours.getIdSeance( ) );

        return model;
    }

    public abstract String getTemplate( );

    public abstract String getPropertyPageTitle( );

    public abstract String getPropertyPathLabel( );

}
