package fr.paris.lutece.plugins.ods.dto.acte;

import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;

import java.sql.Timestamp;

/**
 * An act drawn from a PDD, followed from its preparation to its reception by the control authority.
 */
public class Acte
{
    /** Being prepared: can be modified, finalised, deleted */
    public static final int ETAT_EN_PREPARATION = 1;
    /** Finalised: ready to transmit, can still be deleted */
    public static final int ETAT_FINALISE = 2;
    /** Transmitted: waits for its reception or rejection */
    public static final int ETAT_TRANSMIS = 3;
    /** The transmission failed: to transmit again */
    public static final int ETAT_ERREUR_TRANSMISSION = 4;
    /** Received by the control authority */
    public static final int ETAT_RECU = 5;
    /** Rejected by the control authority */
    public static final int ETAT_REJETE = 6;
    /** Cancelled */
    public static final int ETAT_ANNULE = 7;
    private int _nIdActe;
    private int _nIdPdd;
    private String _strTypePdd;
    private int _nArrondissement;
    private String _strReference;
    private String _strObjet;
    private Seance _seance;
    private Fichier _fichier;
    private int _nEtat;
    private String _strModeTransmission;
    private String _strIdentifiantTransmission;
    private Timestamp _tsDateTransmission;
    private Timestamp _tsDateReception;
    private String _strMotif;

    /**
     * @return the id
     */
    public int getIdActe( )
    {
        return _nIdActe;
    }

    /**
     * @param nIdActe the id
     */
    public void setIdActe( int nIdActe )
    {
        _nIdActe = nIdActe;
    }

    /**
     * @return the id of the PDD the act comes from
     */
    public int getIdPdd( )
    {
        return _nIdPdd;
    }

    /**
     * @param nIdPdd the id of the PDD the act comes from
     */
    public void setIdPdd( int nIdPdd )
    {
        _nIdPdd = nIdPdd;
    }

    /**
     * @return the type of the PDD
     */
    public String getTypePdd( )
    {
        return _strTypePdd;
    }

    /**
     * @param strTypePdd the type of the PDD
     */
    public void setTypePdd( String strTypePdd )
    {
        _strTypePdd = strTypePdd;
    }

    /**
     * @return the district, 0 for none
     */
    public int getArrondissement( )
    {
        return _nArrondissement;
    }

    /**
     * @param nArrondissement the district, 0 for none
     */
    public void setArrondissement( int nArrondissement )
    {
        _nArrondissement = nArrondissement;
    }

    /**
     * @return the reference
     */
    public String getReference( )
    {
        return _strReference;
    }

    /**
     * @param strReference the reference
     */
    public void setReference( String strReference )
    {
        _strReference = strReference;
    }

    /**
     * @return the subject
     */
    public String getObjet( )
    {
        return _strObjet;
    }

    /**
     * @param strObjet the subject
     */
    public void setObjet( String strObjet )
    {
        _strObjet = strObjet;
    }

    /**
     * @return the session
     */
    public Seance getSeance( )
    {
        return _seance;
    }

    /**
     * @param seance the session
     */
    public void setSeance( Seance seance )
    {
        _seance = seance;
    }

    /**
     * @return the document of the act
     */
    public Fichier getFichier( )
    {
        return _fichier;
    }

    /**
     * @param fichier the document of the act
     */
    public void setFichier( Fichier fichier )
    {
        _fichier = fichier;
    }

    /**
     * @return the state, one of the ETAT_* values
     */
    public int getEtat( )
    {
        return _nEtat;
    }

    /**
     * @param nEtat the state, one of the ETAT_* values
     */
    public void setEtat( int nEtat )
    {
        _nEtat = nEtat;
    }

    /**
     * @return how the act was transmitted, automatique or manuelle
     */
    public String getModeTransmission( )
    {
        return _strModeTransmission;
    }

    /**
     * @param strModeTransmission how the act was transmitted, automatique or manuelle
     */
    public void setModeTransmission( String strModeTransmission )
    {
        _strModeTransmission = strModeTransmission;
    }

    /**
     * @return the acknowledgement given by the receiver
     */
    public String getIdentifiantTransmission( )
    {
        return _strIdentifiantTransmission;
    }

    /**
     * @param strIdentifiantTransmission the acknowledgement given by the receiver
     */
    public void setIdentifiantTransmission( String strIdentifiantTransmission )
    {
        _strIdentifiantTransmission = strIdentifiantTransmission;
    }

    /**
     * @return the transmission date
     */
    public Timestamp getDateTransmission( )
    {
        return _tsDateTransmission;
    }

    /**
     * @param tsDateTransmission the transmission date
     */
    public void setDateTransmission( Timestamp tsDateTransmission )
    {
        _tsDateTransmission = tsDateTransmission;
    }

    /**
     * @return the reception date
     */
    public Timestamp getDateReception( )
    {
        return _tsDateReception;
    }

    /**
     * @param tsDateReception the reception date
     */
    public void setDateReception( Timestamp tsDateReception )
    {
        _tsDateReception = tsDateReception;
    }

    /**
     * @return the reason of the rejection, cancellation or transmission error
     */
    public String getMotif( )
    {
        return _strMotif;
    }

    /**
     * @param strMotif the reason of the rejection, cancellation or transmission error
     */
    public void setMotif( String strMotif )
    {
        _strMotif = strMotif;
    }
}
