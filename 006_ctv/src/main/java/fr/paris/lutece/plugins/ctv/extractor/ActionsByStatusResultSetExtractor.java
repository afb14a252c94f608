/*
 * Groups the rows' action_key values by their statut_demande column into a map of status to action
 * list. Every StatutDemande is seeded with an empty list first, so each status is present even
 * when no row names it. Rows are then read in order, appending each valid action to its status's
 * list. Invalid action keys are logged and skipped.
 */
package fr.paris.lutece.plugins.ctv.extractor;

import fr.paris.lutece.plugins.ctv.constant.CtvAction;
import fr.paris.lutece.plugins.ctv.constant.StatutDemande;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

public class ActionsByStatusResultSetExtractor implements ResultSetExtractor<Map<StatutDemande, List<CtvAction>>> {
	
	private static final Log LOGGER = LogFactory.getLog(ActionsByStatusResultSetExtractor.class);

	@Override
	public Map<StatutDemande, List<CtvAction>> extractData(ResultSet rs) throws SQLException, DataAccessException {
		final Map<StatutDemande, List<CtvAction>> mapActions = new HashMap<>();
		// The pre-seeding means the get on the status below never returns null for a valid status.
		for(StatutDemande statutDemande : StatutDemande.values()) {
			mapActions.put(statutDemande, new ArrayList<>());
		}
		while(rs.next()) {
			final String actionKey = rs.getString("action_key");
            if(EnumUtils.isValidEnum(CtvAction.class, actionKey)) {
                final CtvAction action = CtvAction.valueOf(actionKey);
                // Unlike the action key, the status is converted without a check, so this column
                // must hold the exact name of a StatutDemande constant.
                final StatutDemande statutDemande = StatutDemande.valueOf(rs.getString("statut_demande"));
                final List<CtvAction> actions = mapActions.get(statutDemande);
				actions.add(action);
            }else {
                LOGGER.error("La valeur " + actionKey + " dans l'enum " + CtvAction.class.getName() + " n'existe pas.");
            }
		}
		return mapActions;
	}

}
