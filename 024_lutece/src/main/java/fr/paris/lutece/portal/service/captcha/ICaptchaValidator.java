package fr.paris.lutece.portal.service.captcha;

import javax.servlet.http.HttpServletRequest;

/**
 * Captcha validation service
 */
public interface ICaptchaValidator {
	       
    /**
     * Validate the captcha
     * @param request The HTTP request
     * @return True if the validation is correct
     */
    boolean validate( HttpServletRequest request );
}
