/*
 * Names the agenda page's template and the i18n keys of its title and path label.
 * AbstractOrdreDuJourAppService, bound here to the concrete session, session filter, file, member,
 * wish/amendment and PDD classes, provides the page model; this class only fixes these three
 * values, each a constant.
 */
package fr.paris.lutece.plugins.ods.service.xpage.ordredujour;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.xpage.ISiteAppService;

/**
 * Service of the agenda page.
 */
public class OrdreDuJourAppService extends AbstractOrdreDuJourAppService<Seance, SeanceFilter, Fichier, Elu, VoeuAmendement, PDD> implements ISiteAppService
{
    /**
     * The path is relative, and a moved or renamed ordredujour.html must be reflected here.
     */
    private static final String TEMPLATE = "skin/plugins/ods/ordredujour.html";
    private static final String PROPERTY_PAGE_TITLE = "ods.ordredujour.pageTitle";
    private static final String PROPERTY_PATH_LABEL = "ods.ordredujour.pathLabel";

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
