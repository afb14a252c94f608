/*
 * Binds the admin pages for lists of members present to concrete types. The inherited
 * AbstractListeMembrePresentJspBean logic is typed with Seance and Fichier. It asks the three
 * overridden hooks for its list, creation and modification templates, and each hook returns a
 * constant path.
 */
package fr.paris.lutece.plugins.ods.web.listemembrepresent;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * The admin pages of the lists of members present.
 */
public class ListeMembrePresentJspBean extends AbstractListeMembrePresentJspBean<Seance, Fichier>
{
    private static final long serialVersionUID = 1L;
    private static final String TEMPLATE_LISTE = "admin/plugins/ods/listemembrepresent/liste_membres_presents.html";
    private static final String TEMPLATE_CREATION = "admin/plugins/ods/listemembrepresent/creation_liste_membre_present.html";
    private static final String TEMPLATE_MODIFICATION = "admin/plugins/ods/listemembrepresent/modification_liste_membre_present.html";

    @Override
    protected String getTemplateListMembrePresent( )
    {
        return TEMPLATE_LISTE;
    }

    @Override
    protected String getTemplateCreationListeMembrePresent( )
    {
        return TEMPLATE_CREATION;
    }

    @Override
    protected String getTemplateModificationListeMembrePresent( )
    {
        return TEMPLATE_MODIFICATION;
    }
}
