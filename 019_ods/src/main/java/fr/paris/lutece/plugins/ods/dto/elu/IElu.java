package fr.paris.lutece.plugins.ods.dto.elu;

import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;

/**
 * An elected member.
 */
public interface IElu
{
    /**
     * @return the id
     */
    int getIdElu( );

    /**
     * @param nIdElu the id
     */
    void setIdElu( int nIdElu );

    /**
     * @return the title (M., Mme)
     */
    String getCivilite( );

    /**
     * @param strCivilite the title
     */
    void setCivilite( String strCivilite );

    /**
     * @return the last name
     */
    String getNomElu( );

    /**
     * @param strNomElu the last name
     */
    void setNomElu( String strNomElu );

    /**
     * @return the first name
     */
    String getPrenomElu( );

    /**
     * @param strPrenomElu the first name
     */
    void setPrenomElu( String strPrenomElu );

    /**
     * @return true if the member sits
     */
    boolean isActif( );

    /**
     * @param bActif true if the member sits
     */
    void setActif( boolean bActif );

    /**
     * @return the member this one replaces, or null
     */
    IElu getEluRemplace( );

    /**
     * @param eluRemplace the member this one replaces, or null
     */
    void setEluRemplace( IElu eluRemplace );

    /**
     * @return the political group
     */
    IGroupePolitique getGroupe( );

    /**
     * @param groupe the political group
     */
    void setGroupe( IGroupePolitique groupe );
}
