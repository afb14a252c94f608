/*
 * Rebuilds demandes with their emprises from a joined result set with one row per emprise. A row
 * starts a new demande when its number differs from the previous row's, and every row adds one
 * EmpriseId to the current demande.
 */
package fr.paris.lutece.plugins.ctv.extractor;

import fr.paris.lutece.plugins.ctv.bo.DemandeWithEmprises;
import fr.paris.lutece.plugins.ctv.bo.EmpriseId;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class DemandeWithEmprisesResultExtractor implements ResultSetExtractor<List<DemandeWithEmprises>> {
	
	@Override
	public List<DemandeWithEmprises> extractData(ResultSet rs) throws SQLException, DataAccessException {
		List<DemandeWithEmprises> demandes = new ArrayList<>();
		DemandeWithEmprises demande = null;
		while(rs.next()) {
			DemandeWithEmprises currentDemande = CustomBeanPropertyRowMapper.newInstance(DemandeWithEmprises.class).mapRow(rs, 0);
			// Rows of one demande must be consecutive: for demande numbers 1, 1, 2 this gives two
			// demandes holding 2 and 1 emprises, but 1, 2, 1 gives three.
			if(demande == null || demande.getDemandeNumero() != currentDemande.getDemandeNumero()) {
				demande = currentDemande;
				demandes.add(demande);
			}
			EmpriseId emprise = CustomBeanPropertyRowMapper.newInstance(EmpriseId.class).mapRow(rs, 0);
			// getEmpriseIds must return a mutable, non-null list.
			demande.getEmpriseIds().add(emprise);
		}
		return demandes;
		
		
		
	}
}
