package fr.paris.lutece.plugins.ods.business.elu;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;

/**
 * The elected members.
 */
public class EluHome extends AbstractEluHome<Elu, EluDAO>
{
}
