/*
 * Supplies the list, creation and modification templates of the elected-member admin pages. The
 * inherited AbstractEluJspBean logic calls the three overridden hooks, and each one returns a
 * constant path, so a page's layout is changed here only.
 */
package fr.paris.lutece.plugins.ods.web.elu;

/**
 * The admin pages of the elected members.
 */
public class EluJspBean extends AbstractEluJspBean
{
    private static final long serialVersionUID = 1L;
    private static final String TEMPLATE_LISTE = "admin/plugins/ods/elu/liste_elus.html";
    private static final String TEMPLATE_CREATION = "admin/plugins/ods/elu/creation_elu.html";
    private static final String TEMPLATE_MODIFICATION = "admin/plugins/ods/elu/modification_elu.html";

    @Override
    protected String getListeTemplate( )
    {
        return TEMPLATE_LISTE;
    }

    @Override
    protected String getCreationTemplate( )
    {
        return TEMPLATE_CREATION;
    }

    @Override
    protected String getModificationTemplate( )
    {
        return TEMPLATE_MODIFICATION;
    }
}
