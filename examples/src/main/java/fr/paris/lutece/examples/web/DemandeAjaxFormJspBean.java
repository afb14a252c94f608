/*
 * Binds the AJAX request form to DemandeDTO and reuses the search criteria template. No form data
 * is prefilled, and on submit a requester younger than AGE_MAJORITE gets a French error message.
 */
package fr.paris.lutece.examples.web;

import fr.paris.lutece.plugins.library.cepfwk.web.jspbean.AbstractAjaxFormJSPBean;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Formulaire AJAX d'une demande : un demandeur mineur est refusé
 */
public class DemandeAjaxFormJspBean extends AbstractAjaxFormJSPBean<DemandeDTO>
{
    private static final int AGE_MAJORITE = 18;

    @Override
    protected Class<DemandeDTO> getDTOClassName( )
    {
        return DemandeDTO.class;
    }

    @Override
    protected String getDefaultTemplatePath( )
    {
        return DemandeSearchJspBean.TEMPLATE_CRITERES;
    }

    @Override
    protected DemandeDTO doInitForm( HttpServletRequest request, Map<String, Object> model, DemandeDTO dto )
    {
        return null;
    }

    @Override
    protected String doSubmitForm( HttpServletRequest request, DemandeDTO dto )
    {
        // A null age passes the check: age 17 returns the message, while ages 18 and null return
        // null.
        return ( dto.getAge( ) != null && dto.getAge( ) < AGE_MAJORITE ) ? "Le demandeur doit être majeur" : null;
    }
}
