/*
 * Maps each row to an Emprise by delegating to CustomBeanPropertyRowMapper with the "ctv_emprise"
 * argument, building a new delegate per row.
 */
package fr.paris.lutece.plugins.ctv.mapper;

import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class EmpriseRowMapper implements RowMapper<Emprise> {

	@Override
	public Emprise mapRow(ResultSet rs, int rowNum) throws SQLException {
		return CustomBeanPropertyRowMapper.newInstance(Emprise.class, "ctv_emprise").mapRow(rs, rowNum);
	}
	
}
