package fr.paris.lutece.plugins.ctv.dao;

import fr.paris.lutece.plugins.ctv.constant.CtvAction;
import fr.paris.lutece.plugins.ctv.view.object.DemandeReading;

import java.util.List;

/** DAO to get the action a user can perform for a demande according to its status and its type */
public interface IActionProfilStatutDemandeDAO
{

    /**
     * 
     * @param demande
     * @param profils
     * @return
     */
    List<CtvAction> getActionsByStatutAndDemandeType( DemandeReading demande, List<String> profils );
}
