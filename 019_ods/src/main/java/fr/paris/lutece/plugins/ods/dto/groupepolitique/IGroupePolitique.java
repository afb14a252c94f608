package fr.paris.lutece.plugins.ods.dto.groupepolitique;

/**
 * A political group.
 */
public interface IGroupePolitique
{
    /**
     * @return the id
     */
    int getIdGroupe( );

    /**
     * @return the short name
     */
    String getNomGroupe( );
}
