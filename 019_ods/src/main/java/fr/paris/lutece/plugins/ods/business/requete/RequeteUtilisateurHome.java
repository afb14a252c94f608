package fr.paris.lutece.plugins.ods.business.requete;

import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.seance.SeanceFilter;

/**
 * The saved search requests.
 */
public class RequeteUtilisateurHome extends AbstractRequeteUtilisateurHome<Seance, SeanceFilter, RequeteUtilisateur, RequeteUtilisateurDAO>
{
}
