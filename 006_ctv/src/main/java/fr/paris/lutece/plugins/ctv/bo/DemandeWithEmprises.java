package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.view.object.DemandeReading;
import java.util.ArrayList;
import java.util.List;

/**
 * A demande with the ids of its emprises.
 */
public class DemandeWithEmprises extends DemandeReading
{
    private static final long serialVersionUID = -4046466302066437339L;

    private List<EmpriseId> empriseIds = new ArrayList<>( );

    /**
     * @return the empriseIds
     */
    public List<EmpriseId> getEmpriseIds( )
    {
        return empriseIds;
    }

    /**
     * @param empriseIds
     *            the empriseIds to set
     */
    public void setEmpriseIds( List<EmpriseId> empriseIds )
    {
        this.empriseIds = empriseIds;
    }
}
