package fr.paris.lutece.examples.web;

import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.ReferenceListProperty;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.Required;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;

/**
 * Formulaire d'une demande : nom obligatoire, âge entier, civilité choisie dans une liste
 */
public class DemandeDTO extends GenericDTO
{
    private static final long serialVersionUID = 1L;
    private String _strNom;
    private Integer _nAge;
    private String _strCivilite;

    /**
     * Constructeur vide (instancié par la librairie)
     */
    public DemandeDTO( )
    {
    }

    /**
     * Constructeur
     * @param strCivilite civilité
     * @param strNom nom
     * @param nAge âge
     */
    public DemandeDTO( String strCivilite, String strNom, Integer nAge )
    {
        _strCivilite = strCivilite;
        _strNom = strNom;
        _nAge = nAge;
    }

    /**
     * @return le nom
     */
    public String getNom( )
    {
        return _strNom;
    }

    /**
     * @param strNom le nom
     */
    @Required( true )
    public void setNom( String strNom )
    {
        _strNom = strNom;
    }

    /**
     * @return l'âge
     */
    public Integer getAge( )
    {
        return _nAge;
    }

    /**
     * @param nAge l'âge
     */
    public void setAge( Integer nAge )
    {
        _nAge = nAge;
    }

    /**
     * @return la civilité
     */
    public String getCivilite( )
    {
        return _strCivilite;
    }

    /**
     * @param strCivilite la civilité
     */
    @ReferenceListProperty( value = "cepexemple.civilites", emptyValueFirst = true )
    public void setCivilite( String strCivilite )
    {
        _strCivilite = strCivilite;
    }
}
