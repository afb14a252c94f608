// Stand-in for the framework core: base of the admin beans of user attributes.
package fr.paris.lutece.portal.web.user.attribute;

import fr.paris.lutece.portal.web.admin.AdminPageJspBean;

/**
 * Admin bean of user attributes.
 */
public class AttributeJspBean extends AdminPageJspBean
{
    private static final long serialVersionUID = 1L;
}
