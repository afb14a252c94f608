/*
 * Maps each row to an EntiteDemande by delegating to CustomBeanPropertyRowMapper with the
 * "ctv_entite_demande" argument, building a new delegate per row.
 */
package fr.paris.lutece.plugins.ctv.mapper;

import fr.paris.lutece.plugins.ctv.bo.EntiteDemande;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class EntiteDemandeRowMapper implements RowMapper<EntiteDemande>  {

	@Override
	public EntiteDemande mapRow(ResultSet rs, int rowNum) throws SQLException {
		return CustomBeanPropertyRowMapper.newInstance(EntiteDemande.class, "ctv_entite_demande").mapRow(rs, rowNum);
	}

}
