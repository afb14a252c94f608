/*
 * Declares the classic entry form for a request. Its annotations point the base class at
 * DemandeDTO and at the session key and two templates defined in DemandeSearchJspBean. Its only
 * behaviour is to put a confirmation message into the model on validation; the access and
 * initialization hooks do nothing.
 */
package fr.paris.lutece.examples.web;

import fr.paris.lutece.plugins.library.cepfwk.business.bean.EntityBean;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOClassName;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.DTOSessionKey;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchCriteriasTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.SearchResultsTemplate;
import fr.paris.lutece.plugins.library.cepfwk.web.jspbean.AbstractFormJspBean;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Formulaire classique de saisie d'une demande
 */
@DTOClassName( name = "fr.paris.lutece.examples.web.DemandeDTO" )
@DTOSessionKey( name = DemandeSearchJspBean.SESSION_KEY )
@SearchCriteriasTemplate( path = DemandeSearchJspBean.TEMPLATE_CRITERES )
@SearchResultsTemplate( path = DemandeSearchJspBean.TEMPLATE_RESULTATS )
public class DemandeFormJspBean extends AbstractFormJspBean<EntityBean>
{
    @Override
    protected void performAccess( HttpServletRequest request, Map<Object, Object> model )
    {
    }

    @Override
    protected void performSpecificInitialization( HttpServletRequest request, Map<Object, Object> model )
    {
    }

    @Override
    protected void performValidation( HttpServletRequest request, Map<Object, Object> model )
    {
        // The name comes from the raw request parameter, not from the DTO, so without a nom
        // parameter the message ends with the text null.
        model.put( "message", "Demande enregistrée pour " + request.getParameter( "nom" ) );
    }
}
