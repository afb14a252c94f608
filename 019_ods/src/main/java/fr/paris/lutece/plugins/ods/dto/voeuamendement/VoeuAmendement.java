package fr.paris.lutece.plugins.ods.dto.voeuamendement;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

/**
 * A wish or an amendment.
 */
public class VoeuAmendement implements IVoeuAmendement<VoeuAmendement, Seance, Elu, Fichier, PDD>
{
    private int _nId;
    private String _strReference;
    private String _strObjet;
    private String _strType;

    /**
     * @return the id
     */
    public int getId( )
    {
        return _nId;
    }

    /**
     * @param nId the id
     */
    public void setId( int nId )
    {
        _nId = nId;
    }

    /**
     * @return the reference
     */
    public String getReference( )
    {
        return _strReference;
    }

    /**
     * @param strReference the reference
     */
    public void setReference( String strReference )
    {
        _strReference = strReference;
    }

    /**
     * @return the subject
     */
    public String getObjet( )
    {
        return _strObjet;
    }

    /**
     * @param strObjet the subject
     */
    public void setObjet( String strObjet )
    {
        _strObjet = strObjet;
    }

    /**
     * @return the type: amendement or voeu
     */
    public String getType( )
    {
        return _strType;
    }

    /**
     * @param strType the type: amendement or voeu
     */
    public void setType( String strType )
    {
        _strType = strType;
    }
}
