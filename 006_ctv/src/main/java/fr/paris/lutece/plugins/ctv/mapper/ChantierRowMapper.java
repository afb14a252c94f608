/*
 * Maps a row to an instance of the chantier subtype given at construction. It delegates to
 * CustomBeanPropertyRowMapper with the "ctv_chantier" argument, and a new delegate is built for
 * each row.
 */
package fr.paris.lutece.plugins.ctv.mapper;

import fr.paris.lutece.plugins.ctv.bo.AbstractChantier;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class ChantierRowMapper<C extends AbstractChantier> implements RowMapper<C> {

	private Class<C> clazz;
	public ChantierRowMapper(Class<C> clazz) {
		this.clazz = clazz;
	}
	
	
	@Override
	public C mapRow(final ResultSet rs, final int rowNum) throws SQLException {
		return CustomBeanPropertyRowMapper.newInstance(this.clazz, "ctv_chantier").mapRow(rs, rowNum);
	}

}
