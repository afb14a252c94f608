/*
 * Gives the arrêté admin pages their three templates, for the list, creation and modification
 * screens, through hooks of AbstractArreteJspBean, which is bound here to the concrete session and
 * file classes.
 */
package fr.paris.lutece.plugins.ods.web.arrete;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * The admin pages of the arrêtés.
 */
public class ArreteJspBean extends AbstractArreteJspBean<Seance, Fichier>
{
    private static final long serialVersionUID = 1L;
    private static final String TEMPLATE_LISTE = "admin/plugins/ods/arrete/liste_arretes.html";
    private static final String TEMPLATE_CREATION = "admin/plugins/ods/arrete/creation_arrete.html";
    /**
     * Creation and modification use separate templates, so each form can change without touching
     * the other.
     */
    private static final String TEMPLATE_MODIFICATION = "admin/plugins/ods/arrete/modification_arrete.html";

    @Override
    protected String getTemplateListeArretes( )
    {
        return TEMPLATE_LISTE;
    }

    @Override
    protected String getTemplateCreationArrete( )
    {
        return TEMPLATE_CREATION;
    }

    @Override
    protected String getTemplateModificationArrete( )
    {
        return TEMPLATE_MODIFICATION;
    }
}
