/*
 * Stores one agenda template as a mutable bean behind IModeleOrdreDuJour: its id, title, header
 * and footer content, agenda type and council formation. Each accessor reads or writes one field
 * directly, with no validation, so a template can be filled in any order.
 */
package fr.paris.lutece.plugins.ods.dto.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.ordredujour.TypeOrdreDuJour;

/**
 * An agenda template.
 */
public class ModeleOrdreDuJour implements IModeleOrdreDuJour
{
    private int _nIdModele;
    /**
     * Header and footer are FichierPhysique, raw stored bytes with an id, not a named Fichier with
     * an extension.
     */
    private FichierPhysique _enteteDocument;
    private FichierPhysique _piedDocument;
    /**
     * Held as whole objects rather than ids.
     */
    private TypeOrdreDuJour _typeOrdreDuJour;
    private FormationConseil _formationConseil;
    private String _strTitre;

    @Override
    public int getIdModele( )
    {
        return _nIdModele;
    }

    @Override
    public void setIdModele( int nIdModele )
    {
        _nIdModele = nIdModele;
    }

    @Override
    public FichierPhysique getEnteteDocument( )
    {
        return _enteteDocument;
    }

    @Override
    public void setEnteteDocument( FichierPhysique entete )
    {
        // Keeps the reference it is given, so later changes to that object's bytes also show
        // through this template.
        _enteteDocument = entete;
    }

    @Override
    public FichierPhysique getPiedDocument( )
    {
        return _piedDocument;
    }

    @Override
    public void setPiedDocument( FichierPhysique pied )
    {
        _piedDocument = pied;
    }

    @Override
    public TypeOrdreDuJour getTypeOrdreDuJour( )
    {
        return _typeOrdreDuJour;
    }

    @Override
    public void setTypeOrdreDuJour( TypeOrdreDuJour typeOrdreDuJour )
    {
        _typeOrdreDuJour = typeOrdreDuJour;
    }

    @Override
    public FormationConseil getFormationConseil( )
    {
        return _formationConseil;
    }

    @Override
    public void setFormationConseil( FormationConseil formationConseil )
    {
        _formationConseil = formationConseil;
    }

    @Override
    public String getTitre( )
    {
        return _strTitre;
    }

    @Override
    public void setTitre( String strTitre )
    {
        _strTitre = strTitre;
    }
}
