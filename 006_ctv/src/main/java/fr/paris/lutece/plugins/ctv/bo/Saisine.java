package fr.paris.lutece.plugins.ctv.bo;

import java.util.Date;

/**
 * Referral of a demande to an outside body.
 */
public class Saisine extends AbstractBO
{
    private static final long serialVersionUID = -1870930152745627301L;

    /**
     * Body the demande is referred to
     */
    public enum TypeSaisine
    {
        PREFECTURE_POLICE, ARCHITECTE_BATIMENTS_FRANCE
    }

    private int saisineId;
    private TypeSaisine saisineType;
    private Date saisineDate;
    private String saisineCommentaire;

    /**
     * @return the saisineId
     */
    public int getSaisineId( )
    {
        return saisineId;
    }

    /**
     * @param saisineId
     *            the saisineId to set
     */
    public void setSaisineId( int saisineId )
    {
        this.saisineId = saisineId;
    }

    /**
     * @return the saisineType
     */
    public TypeSaisine getSaisineType( )
    {
        return saisineType;
    }

    /**
     * @param saisineType
     *            the saisineType to set
     */
    public void setSaisineType( TypeSaisine saisineType )
    {
        this.saisineType = saisineType;
    }

    /**
     * @return the saisineDate
     */
    public Date getSaisineDate( )
    {
        return saisineDate;
    }

    /**
     * @param saisineDate
     *            the saisineDate to set
     */
    public void setSaisineDate( Date saisineDate )
    {
        this.saisineDate = saisineDate;
    }

    /**
     * @return the saisineCommentaire
     */
    public String getSaisineCommentaire( )
    {
        return saisineCommentaire;
    }

    /**
     * @param saisineCommentaire
     *            the saisineCommentaire to set
     */
    public void setSaisineCommentaire( String saisineCommentaire )
    {
        this.saisineCommentaire = saisineCommentaire;
    }
}
