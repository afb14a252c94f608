package fr.paris.lutece.plugins.ctv.business;

/**
 * Object with a numeric id, stored by a simple DAO.
 */
public class SimpleObjectDAO
{
    private int id;

    /**
     * @return the id
     */
    public int getId( )
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId( int id )
    {
        this.id = id;
    }
}
