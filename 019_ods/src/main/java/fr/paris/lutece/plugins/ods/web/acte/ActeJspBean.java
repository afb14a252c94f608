package fr.paris.lutece.plugins.ods.web.acte;

import fr.paris.lutece.plugins.ods.dto.acte.ActeFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.service.acte.ActeService;
import fr.paris.lutece.portal.service.admin.AccessDeniedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The admin pages of the acts follow-up. Each init checks the right of the feature and keeps the list criteria of the
 * request in the session under the name given.
 */
public class ActeJspBean extends AbstractActeJspBean<Seance, Fichier, ActeFilter, ActeService>
{
    private static final long serialVersionUID = 1L;
    private static final String TEMPLATE_LISTE = "admin/plugins/ods/acte/liste_actes.html";
    private static final String TEMPLATE_PREPARATION = "admin/plugins/ods/acte/preparation_acte.html";
    private static final String TEMPLATE_VISUALISATION = "admin/plugins/ods/acte/visualisation_acte.html";

    @Autowired
    private ActeService _acteService;

    @Override
    protected String getActeListTemplate( )
    {
        return TEMPLATE_LISTE;
    }

    @Override
    protected String getCreationActeTemplate( )
    {
        return TEMPLATE_PREPARATION;
    }

    @Override
    protected String getModificationActeTemplate( )
    {
        return ActeService.TEMPLATE_MODIFICATION;
    }

    @Override
    protected String getVisualisationActeTemplate( )
    {
        return TEMPLATE_VISUALISATION;
    }

    @Override
    public ActeService getActeService( )
    {
        return _acteService;
    }

    /**
     * Keeps the criteria of the request, the district included, over those kept
     */
    @Override
    public void init( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException
    {
        init( request, RIGHT_ODS_ACTE_GESTION_AVAL );
        _acteService.initFiltre( request, strSessionName, true, false );
    }

    /**
     * Keeps the criteria of the request over those kept, the district left out
     */
    @Override
    public void initWithoutArrondissement( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException
    {
        init( request, RIGHT_ODS_ACTE_GESTION_AVAL );
        _acteService.initFiltre( request, strSessionName, false, false );
    }

    /**
     * Starts the criteria again from those of the request
     */
    @Override
    public void initSession( HttpServletRequest request, HttpServletResponse response, String strSessionName ) throws AccessDeniedException
    {
        init( request, RIGHT_ODS_ACTE_GESTION_AVAL );
        _acteService.initFiltre( request, strSessionName, true, true );
    }
}
