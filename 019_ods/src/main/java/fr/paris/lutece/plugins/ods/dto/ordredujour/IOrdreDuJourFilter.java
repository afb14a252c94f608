package fr.paris.lutece.plugins.ods.dto.ordredujour;

/**
 * Criteria on agendas: council formation and agenda type.
 */
public interface IOrdreDuJourFilter
{
    /**
     * @return true if a council formation is asked
     */
    boolean containsIdFormationConseilCriteria( );

    /**
     * @return true if an agenda type is asked
     */
    boolean containsIdTypeCriteria( );

    /**
     * @return the council formation asked
     */
    int getIdFormationConseil( );

    /**
     * @return the agenda type asked
     */
    int getIdType( );
}
