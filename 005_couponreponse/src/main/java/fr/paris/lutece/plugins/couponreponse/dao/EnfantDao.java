package fr.paris.lutece.plugins.couponreponse.dao;

import fr.paris.lutece.plugins.couponreponse.bo.Enfant;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Operations on Enfant records. Database failures surface as Spring's unchecked
 * DataAccessException, whether or not a method declares it.
 */
public interface EnfantDao 
{

    	
	/**
     * Returns an very simple object using the specified param of search.
     * 
     * @param id The id of the simple object
     * @return The simple object
     */
    Enfant findById( Long id ) throws DataAccessException;
    
    /**
     * Looks up one Enfant by its ben_code value. The implementation returns an empty Enfant rather
     * than null when nothing matches.
     */
    Enfant findByBenCode( String benCode ) throws DataAccessException;
	
    /**
     * Retourne la liste des enfants correspondant au nom et/ou à la date de naissance passés en paramètre
     * @param nom le nom de l'enfant
     * @param dateNaissance la date de naissance de l'enfant
     * @return la liste des enfants trouvés
     * @throws DataAccessException si problème à l'accès à la bdd
     * @throws ParseException si problème dans le parsing de la date de naissance
     */
    List<Enfant> rechercheEnfant(String nom, Date dateNaissance) throws ParseException, DataAccessException;
	
    /**
     * This method allow to save an object into database
     * 
     * @param enfant the data entity to create into database
     */
    Enfant create( Enfant enfant ) throws DataAccessException;
    
    /**
     * Retourne la liste des enfants associés au référent passé en paramètre
     * @param referentId l'identifiant du référent dont on veut récupérer la liste des enfants
     * @return la liste des enfants associés au référent
     */
    List<Enfant> getListEnfantReferer( Long referentId) throws DataAccessException;
    
    /**
     * Met à jours l'enfant passé en paramètre dans la table
     * @param enfant l'enfant à mettre à jour
     */
    void update( Enfant enfant ) throws DataAccessException;
    
    /**
     * Mise à jour du champ fl_carte d'un enfant
     * @param idEnfant l'id de l'enfant
     * @param status le status de la demande
     * @throws DataAccessException si problème d'accès à la bdd
     */
    void updateCarteStatutByEnfantId( Long idEnfant, Long status) throws DataAccessException;

    /**
     * Met à jour les enfants pour l'extraction. Les enfants sont mis dans une table temporaire pour récupérer facilement le nombre d'enfants mis à jours.
     * @param enfantIds la liste des id des enfants à mettre à jour
     * @return le nombre d'enfant ayant subi la maj
     * @throws DataAccessException en cas d'erreur
     */
    long updateEnfantsForExtraction(List<Long> enfantIds) throws DataAccessException;

    /**
     * Insère les enfants en base de données de manière groupée
     * @param enfants la liste d'enfants à insérer
     */
    void batchInsert(List<Enfant> enfants);
    
    /**
     * Rows are matched on id, so every element must already carry one. Every written row is marked
     * as updated by the last import.
     */
    void batchUpdate(List<Enfant> enfants);
    
    /**
     * Returns every Enfant whose ben_code is in the list. A null or empty list gives an empty
     * list.
     */
    List<Enfant> findByBenCodes(List<String> benCodes);
    
    
    /**
	 * Méthode permettant de mettre à jour le flag updatedByLastImport
	 */

	void resetUpdatedByLastImportFlag();

	
}
