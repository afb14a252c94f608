package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.constant.TypeFinTravaux;
import java.util.Date;

/**
 * End-of-works declaration of an emprise: for networks, roadway and traffic, the declared end, the declaration stamp and the validation stamp.
 */
public class DemandeFinTravaux extends AbstractBO
{
    private static final long serialVersionUID = -6311207858231840071L;

    private int finTravauxId;
    private int finTravauxEmpriseId;
    private TypeFinTravaux finTravauxType;
    private Date finTravauxReseauxDeclaree;
    private Date finTravauxVoirieDeclaree;
    private Date finTravauxCirculationDeclaree;
    private Date finTravauxReseauxHorodatageDeclaration;
    private Date finTravauxVoirieHorodatageDeclaration;
    private Date finTravauxCirculationHorodatageDeclaration;
    private Date finTravauxReseauxHorodatageValidation;
    private Date finTravauxVoirieHorodatageValidation;
    private Date finTravauxCirculationHorodatageValidation;

    /**
     * @return the finTravauxId
     */
    public int getFinTravauxId( )
    {
        return finTravauxId;
    }

    /**
     * @param finTravauxId
     *            the finTravauxId to set
     */
    public void setFinTravauxId( int finTravauxId )
    {
        this.finTravauxId = finTravauxId;
    }

    /**
     * @return the finTravauxEmpriseId
     */
    public int getFinTravauxEmpriseId( )
    {
        return finTravauxEmpriseId;
    }

    /**
     * @param finTravauxEmpriseId
     *            the finTravauxEmpriseId to set
     */
    public void setFinTravauxEmpriseId( int finTravauxEmpriseId )
    {
        this.finTravauxEmpriseId = finTravauxEmpriseId;
    }

    /**
     * @return the finTravauxType
     */
    public TypeFinTravaux getFinTravauxType( )
    {
        return finTravauxType;
    }

    /**
     * @param finTravauxType
     *            the finTravauxType to set
     */
    public void setFinTravauxType( TypeFinTravaux finTravauxType )
    {
        this.finTravauxType = finTravauxType;
    }

    /**
     * @return the finTravauxReseauxDeclaree
     */
    public Date getFinTravauxReseauxDeclaree( )
    {
        return finTravauxReseauxDeclaree;
    }

    /**
     * @param finTravauxReseauxDeclaree
     *            the finTravauxReseauxDeclaree to set
     */
    public void setFinTravauxReseauxDeclaree( Date finTravauxReseauxDeclaree )
    {
        this.finTravauxReseauxDeclaree = finTravauxReseauxDeclaree;
    }

    /**
     * @return the finTravauxVoirieDeclaree
     */
    public Date getFinTravauxVoirieDeclaree( )
    {
        return finTravauxVoirieDeclaree;
    }

    /**
     * @param finTravauxVoirieDeclaree
     *            the finTravauxVoirieDeclaree to set
     */
    public void setFinTravauxVoirieDeclaree( Date finTravauxVoirieDeclaree )
    {
        this.finTravauxVoirieDeclaree = finTravauxVoirieDeclaree;
    }

    /**
     * @return the finTravauxCirculationDeclaree
     */
    public Date getFinTravauxCirculationDeclaree( )
    {
        return finTravauxCirculationDeclaree;
    }

    /**
     * @param finTravauxCirculationDeclaree
     *            the finTravauxCirculationDeclaree to set
     */
    public void setFinTravauxCirculationDeclaree( Date finTravauxCirculationDeclaree )
    {
        this.finTravauxCirculationDeclaree = finTravauxCirculationDeclaree;
    }

    /**
     * @return the finTravauxReseauxHorodatageDeclaration
     */
    public Date getFinTravauxReseauxHorodatageDeclaration( )
    {
        return finTravauxReseauxHorodatageDeclaration;
    }

    /**
     * @param finTravauxReseauxHorodatageDeclaration
     *            the finTravauxReseauxHorodatageDeclaration to set
     */
    public void setFinTravauxReseauxHorodatageDeclaration( Date finTravauxReseauxHorodatageDeclaration )
    {
        this.finTravauxReseauxHorodatageDeclaration = finTravauxReseauxHorodatageDeclaration;
    }

    /**
     * @return the finTravauxVoirieHorodatageDeclaration
     */
    public Date getFinTravauxVoirieHorodatageDeclaration( )
    {
        return finTravauxVoirieHorodatageDeclaration;
    }

    /**
     * @param finTravauxVoirieHorodatageDeclaration
     *            the finTravauxVoirieHorodatageDeclaration to set
     */
    public void setFinTravauxVoirieHorodatageDeclaration( Date finTravauxVoirieHorodatageDeclaration )
    {
        this.finTravauxVoirieHorodatageDeclaration = finTravauxVoirieHorodatageDeclaration;
    }

    /**
     * @return the finTravauxCirculationHorodatageDeclaration
     */
    public Date getFinTravauxCirculationHorodatageDeclaration( )
    {
        return finTravauxCirculationHorodatageDeclaration;
    }

    /**
     * @param finTravauxCirculationHorodatageDeclaration
     *            the finTravauxCirculationHorodatageDeclaration to set
     */
    public void setFinTravauxCirculationHorodatageDeclaration( Date finTravauxCirculationHorodatageDeclaration )
    {
        this.finTravauxCirculationHorodatageDeclaration = finTravauxCirculationHorodatageDeclaration;
    }

    /**
     * @return the finTravauxReseauxHorodatageValidation
     */
    public Date getFinTravauxReseauxHorodatageValidation( )
    {
        return finTravauxReseauxHorodatageValidation;
    }

    /**
     * @param finTravauxReseauxHorodatageValidation
     *            the finTravauxReseauxHorodatageValidation to set
     */
    public void setFinTravauxReseauxHorodatageValidation( Date finTravauxReseauxHorodatageValidation )
    {
        this.finTravauxReseauxHorodatageValidation = finTravauxReseauxHorodatageValidation;
    }

    /**
     * @return the finTravauxVoirieHorodatageValidation
     */
    public Date getFinTravauxVoirieHorodatageValidation( )
    {
        return finTravauxVoirieHorodatageValidation;
    }

    /**
     * @param finTravauxVoirieHorodatageValidation
     *            the finTravauxVoirieHorodatageValidation to set
     */
    public void setFinTravauxVoirieHorodatageValidation( Date finTravauxVoirieHorodatageValidation )
    {
        this.finTravauxVoirieHorodatageValidation = finTravauxVoirieHorodatageValidation;
    }

    /**
     * @return the finTravauxCirculationHorodatageValidation
     */
    public Date getFinTravauxCirculationHorodatageValidation( )
    {
        return finTravauxCirculationHorodatageValidation;
    }

    /**
     * @param finTravauxCirculationHorodatageValidation
     *            the finTravauxCirculationHorodatageValidation to set
     */
    public void setFinTravauxCirculationHorodatageValidation( Date finTravauxCirculationHorodatageValidation )
    {
        this.finTravauxCirculationHorodatageValidation = finTravauxCirculationHorodatageValidation;
    }
}
