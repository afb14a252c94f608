package fr.paris.lutece.plugins.ctv.bo;

import java.io.Serializable;

/**
 * Base of the business objects of the works requests.
 */
public abstract class AbstractBO implements Serializable
{
    private static final long serialVersionUID = 1L;
}
