/*
 * Configures the next-council page: its template, the i18n keys of its title and path label, and
 * its cookie hook. AbstractProchainConseilAppService builds the page and is bound here to the
 * concrete session, filter, file, member, wish/amendment and PDD classes, plus file-filter and
 * document-type interfaces and the agenda, agenda-entry and agenda-filter classes. addCookieSpec
 * is overridden with an empty body, so a call to it adds nothing to the response.
 */
package fr.paris.lutece.plugins.ods.service.xpage.seance;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.fichier.IFichierFilter;
import fr.paris.lutece.plugins.ods.dto.fichier.ITypeDocument;
import fr.paris.lutece.plugins.ods.dto.ordredujour.EntreeOrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJour;
import fr.paris.lutece.plugins.ods.dto.ordredujour.OrdreDuJourFilter;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.xpage.ISiteAppService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service of the next council page.
 */
public class ProchainConseilAppService extends AbstractProchainConseilAppService<Seance, SeanceFilter, Fichier, Elu, VoeuAmendement, PDD, IFichierFilter, ITypeDocument, OrdreDuJour, EntreeOrdreDuJour, OrdreDuJourFilter> implements ISiteAppService
{
    /**
     * Moving or renaming prochainconseil.html means updating this path.
     */
    private static final String TEMPLATE = "skin/plugins/ods/prochainconseil.html";
    private static final String PROPERTY_PAGE_TITLE = "ods.prochainconseil.pageTitle";
    /**
     * Keys, not texts: the title and label wording is kept in the message bundle.
     */
    private static final String PROPERTY_PATH_LABEL = "ods.prochainconseil.pathLabel";

    @Override
    public String getTemplate( )
    {
        return TEMPLATE;
    }

    @Override
    public String getPropertyPageTitle( )
    {
        return PROPERTY_PAGE_TITLE;
    }

    @Override
    public String getPropertyPathLabel( )
    {
        return PROPERTY_PATH_LABEL;
    }

    /**
     * No cookie beyond the user's GUID one
     */
    @Override
    protected void addCookieSpec( HttpServletRequest request, HttpServletResponse response )
    {
    }
}
