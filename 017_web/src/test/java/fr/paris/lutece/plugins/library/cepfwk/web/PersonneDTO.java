/*
 * Test DTO with one field per bound type (String, Integer, Double, Boolean, reference-list codes
 * and a String array), each reached through a getter and setter pair. The annotations sit on the
 * setters: the name is marked required, and civility and country are tied to reference lists by
 * property name, the civility list asking for an empty entry first.
 */
package fr.paris.lutece.plugins.library.cepfwk.web;

import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.ReferenceListProperty;
import fr.paris.lutece.plugins.library.cepfwk.web.annotation.dto.Required;
import fr.paris.lutece.plugins.library.cepfwk.web.dto.GenericDTO;

/**
 * DTO of the tests: one field of each kind that FormUtil binds
 */
public class PersonneDTO extends GenericDTO
{
    private static final long serialVersionUID = 1L;
    private String _strNom;
    private Integer _nAge;
    private Double _dTaille;
    private Boolean _bActif;
    private String _strCivilite;
    private String _strPays;
    private String [ ] _codes;

    public String getNom( )
    {
        return _strNom;
    }

    @Required( true )
    public void setNom( String strNom )
    {
        _strNom = strNom;
    }

    public Integer getAge( )
    {
        return _nAge;
    }

    public void setAge( Integer nAge )
    {
        _nAge = nAge;
    }

    public Double getTaille( )
    {
        return _dTaille;
    }

    public void setTaille( Double dTaille )
    {
        _dTaille = dTaille;
    }

    public Boolean getActif( )
    {
        return _bActif;
    }

    public void setActif( Boolean bActif )
    {
        _bActif = bActif;
    }

    public String getCivilite( )
    {
        return _strCivilite;
    }

    @ReferenceListProperty( value = "cepfwktest.civilites", emptyValueFirst = true )
    public void setCivilite( String strCivilite )
    {
        _strCivilite = strCivilite;
    }

    public String getPays( )
    {
        return _strPays;
    }

    @ReferenceListProperty( "cepfwktest.pays" )
    public void setPays( String strPays )
    {
        _strPays = strPays;
    }

    public String [ ] getCodes( )
    {
        return _codes;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getCodes.
     */
    public void setCodes( String [ ] codes )
    {
        _codes = codes;
    }
}
