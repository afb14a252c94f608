/*
 * Supplies the site map page's template and the i18n keys of its title and path label.
 * AbstractPlanSiteAppService builds the page; besides the six types the other page services pass,
 * it also takes filter types for wishes/amendments and for PDDs plus a district type, and these
 * three are bound to interfaces while the first six are concrete classes.
 */
package fr.paris.lutece.plugins.ods.service.xpage.plansite;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.IArrondissement;
import fr.paris.lutece.plugins.ods.dto.pdd.IPDDFilter;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.IVoeuAmendementFilter;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.plugins.ods.service.xpage.ISiteAppService;

/**
 * Service of the site map.
 */
public class PlanSiteAppService extends AbstractPlanSiteAppService<Seance, SeanceFilter, Fichier, Elu, VoeuAmendement, PDD, IVoeuAmendementFilter, IPDDFilter, IArrondissement> implements ISiteAppService
{
    /**
     * Moving or renaming plansite.html means updating this path.
     */
    private static final String TEMPLATE = "skin/plugins/ods/plansite.html";
    private static final String PROPERTY_PAGE_TITLE = "ods.plansite.pageTitle";
    private static final String PROPERTY_PATH_LABEL = "ods.plansite.pathLabel";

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
