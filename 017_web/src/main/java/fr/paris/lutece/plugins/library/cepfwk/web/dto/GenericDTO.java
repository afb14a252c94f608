package fr.paris.lutece.plugins.library.cepfwk.web.dto;

import java.io.Serializable;

/**
 * DTO Generic pour garantir la comprehension des methodes.
 * 
 */
public abstract class GenericDTO implements Serializable 
{

}
