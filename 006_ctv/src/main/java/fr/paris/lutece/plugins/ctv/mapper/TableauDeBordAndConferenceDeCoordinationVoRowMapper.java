/*
 * Maps a row to a SearchEmprisesViewObject and wraps a non-empty geometry string in a Feature
 * envelope. A null or empty geometry is left unchanged.
 */
package fr.paris.lutece.plugins.ctv.mapper;

import fr.paris.lutece.plugins.ctv.view.object.SearchEmprisesViewObject;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TableauDeBordAndConferenceDeCoordinationVoRowMapper implements RowMapper<SearchEmprisesViewObject>{

	@Override
	public SearchEmprisesViewObject mapRow(ResultSet rs, int rowNum) throws SQLException {
		SearchEmprisesViewObject tdbvo = CustomBeanPropertyRowMapper.newInstance(SearchEmprisesViewObject.class).mapRow(rs, rowNum);
		if(tdbvo.getEmpriseGeometry() != null && !"".equals(tdbvo.getEmpriseGeometry())) {
			// Double quotes become single quotes to match the envelope, so {"type":"Point"}
			// becomes {'type':'Feature','geometry': {'type':'Point'}}.
			String convertJson = "{'type':'Feature','geometry': " + tdbvo.getEmpriseGeometry().replace('"', '\'')+ "}";
			tdbvo.setEmpriseGeometry(convertJson);
		}
		return tdbvo;
	}
	
}
