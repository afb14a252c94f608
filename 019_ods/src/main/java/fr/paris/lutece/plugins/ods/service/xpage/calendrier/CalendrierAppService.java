/*
 * Gives the site the settings of the coming-sessions calendar page: the template to render and the
 * i18n keys of its title and path label. Everything else, the page model included, comes from
 * AbstractCalendrierAppService, bound to the plug-in's own session, filter, file, member,
 * wish/amendment and PDD classes.
 */
package fr.paris.lutece.plugins.ods.service.xpage.calendrier;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.xpage.ISiteAppService;

/**
 * Service of the calendar of the coming sessions.
 */
public class CalendrierAppService extends AbstractCalendrierAppService<Seance, SeanceFilter, Fichier, Elu, VoeuAmendement, PDD> implements ISiteAppService
{
    /**
     * Renaming or moving calendrier.html means changing this path too.
     */
    private static final String TEMPLATE = "skin/plugins/ods/calendrier.html";
    private static final String PROPERTY_PAGE_TITLE = "ods.calendrier.pageTitle";
    private static final String PROPERTY_PATH_LABEL = "ods.calendrier.pathLabel";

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
}
