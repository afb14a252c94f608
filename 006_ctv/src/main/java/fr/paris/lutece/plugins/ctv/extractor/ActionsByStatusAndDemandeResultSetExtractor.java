/*
 * Turns each row's action_key column into a CtvAction and returns them in row order, duplicates
 * included. Keys that name no constant are logged as errors and skipped, so an empty result set,
 * or one with no valid keys, gives an empty list rather than null.
 */
package fr.paris.lutece.plugins.ctv.extractor;

import fr.paris.lutece.plugins.ctv.constant.CtvAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class ActionsByStatusAndDemandeResultSetExtractor implements ResultSetExtractor<List<CtvAction>> {
	private static final Log LOGGER = LogFactory.getLog(ActionsByStatusAndDemandeResultSetExtractor.class);

	@Override
	public List<CtvAction> extractData(ResultSet rs) throws SQLException, DataAccessException {
		final List<CtvAction> listActions = new ArrayList<>();
		while(rs.next()) {
			final String actionKey = rs.getString("action_key");
            // isValidEnum matches names case-sensitively and returns false for a null key, so
            // valueOf below cannot throw.
            if(EnumUtils.isValidEnum(CtvAction.class, actionKey)) {
                final CtvAction action = CtvAction.valueOf(actionKey);
                listActions.add(action);
            }else {
                LOGGER.error("La valeur " + actionKey + " dans l'enum " + CtvAction.class.getName() + " n'existe pas.");
            }
		}
		return listActions;
	}

}
