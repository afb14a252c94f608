package fr.paris.lutece.plugins.ods.dto.modeleordredujour;

import fr.paris.lutece.plugins.ods.dto.fichier.FichierPhysique;
import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;
import fr.paris.lutece.plugins.ods.dto.ordredujour.TypeOrdreDuJour;

/**
 * An agenda template, for one council formation and one agenda type.
 */
public interface IModeleOrdreDuJour
{
    /**
     * @return the id
     */
    int getIdModele( );

    /**
     * @param nIdModele the id
     */
    void setIdModele( int nIdModele );

    /**
     * @return the header file, or null
     */
    FichierPhysique getEnteteDocument( );

    /**
     * @param entete the header file, or null
     */
    void setEnteteDocument( FichierPhysique entete );

    /**
     * @return the footer file, or null
     */
    FichierPhysique getPiedDocument( );

    /**
     * @param pied the footer file, or null
     */
    void setPiedDocument( FichierPhysique pied );

    /**
     * @return the agenda type
     */
    TypeOrdreDuJour getTypeOrdreDuJour( );

    /**
     * @param typeOrdreDuJour the agenda type
     */
    void setTypeOrdreDuJour( TypeOrdreDuJour typeOrdreDuJour );

    /**
     * @return the council formation
     */
    FormationConseil getFormationConseil( );

    /**
     * @param formationConseil the council formation
     */
    void setFormationConseil( FormationConseil formationConseil );

    /**
     * @return the title
     */
    String getTitre( );

    /**
     * @param strTitre the title
     */
    void setTitre( String strTitre );
}
