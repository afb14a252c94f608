package fr.paris.lutece.plugins.ctv.bo;

import java.util.Date;

/**
 * Prolongation of an emprise: its number for the emprise, its status, the date it was asked and the new end date.
 */
public class Prolongation extends AbstractBO
{
    private static final long serialVersionUID = 7790514925871344203L;

    private int prolongationId;
    private int prolongationEmpriseId;
    private int prolongationNumero;
    private StatutProlongation prolongationStatut;
    private Date prolongationDateDemande;
    private Date prolongationDateFin;
    private String prolongationCommentaire;

    /**
     * @return the prolongationId
     */
    public int getProlongationId( )
    {
        return prolongationId;
    }

    /**
     * @param prolongationId
     *            the prolongationId to set
     */
    public void setProlongationId( int prolongationId )
    {
        this.prolongationId = prolongationId;
    }

    /**
     * @return the prolongationEmpriseId
     */
    public int getProlongationEmpriseId( )
    {
        return prolongationEmpriseId;
    }

    /**
     * @param prolongationEmpriseId
     *            the prolongationEmpriseId to set
     */
    public void setProlongationEmpriseId( int prolongationEmpriseId )
    {
        this.prolongationEmpriseId = prolongationEmpriseId;
    }

    /**
     * @return the prolongationNumero
     */
    public int getProlongationNumero( )
    {
        return prolongationNumero;
    }

    /**
     * @param prolongationNumero
     *            the prolongationNumero to set
     */
    public void setProlongationNumero( int prolongationNumero )
    {
        this.prolongationNumero = prolongationNumero;
    }

    /**
     * @return the prolongationStatut
     */
    public StatutProlongation getProlongationStatut( )
    {
        return prolongationStatut;
    }

    /**
     * @param prolongationStatut
     *            the prolongationStatut to set
     */
    public void setProlongationStatut( StatutProlongation prolongationStatut )
    {
        this.prolongationStatut = prolongationStatut;
    }

    /**
     * @return the prolongationDateDemande
     */
    public Date getProlongationDateDemande( )
    {
        return prolongationDateDemande;
    }

    /**
     * @param prolongationDateDemande
     *            the prolongationDateDemande to set
     */
    public void setProlongationDateDemande( Date prolongationDateDemande )
    {
        this.prolongationDateDemande = prolongationDateDemande;
    }

    /**
     * @return the prolongationDateFin
     */
    public Date getProlongationDateFin( )
    {
        return prolongationDateFin;
    }

    /**
     * @param prolongationDateFin
     *            the prolongationDateFin to set
     */
    public void setProlongationDateFin( Date prolongationDateFin )
    {
        this.prolongationDateFin = prolongationDateFin;
    }

    /**
     * @return the prolongationCommentaire
     */
    public String getProlongationCommentaire( )
    {
        return prolongationCommentaire;
    }

    /**
     * @param prolongationCommentaire
     *            the prolongationCommentaire to set
     */
    public void setProlongationCommentaire( String prolongationCommentaire )
    {
        this.prolongationCommentaire = prolongationCommentaire;
    }
}
