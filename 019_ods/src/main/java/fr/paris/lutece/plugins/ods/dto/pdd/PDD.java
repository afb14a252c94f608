package fr.paris.lutece.plugins.ods.dto.pdd;

import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;

/**
 * A draft deliberation (PDD).
 */
public class PDD implements IPDD<VoeuAmendement, Seance, Elu, Fichier, PDD>
{
    private int _nId;
    private FormationConseil _formationConseil;
    private String _strReference;
    private String _strObjet;
    private String _strType;

    @Override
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

    @Override
    public FormationConseil getFormationConseil( )
    {
        return _formationConseil;
    }

    /**
     * @param formationConseil the council formation
     */
    public void setFormationConseil( FormationConseil formationConseil )
    {
        _formationConseil = formationConseil;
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
     * @return the type: projet or proposition
     */
    public String getType( )
    {
        return _strType;
    }

    /**
     * @param strType the type: projet or proposition
     */
    public void setType( String strType )
    {
        _strType = strType;
    }
}
