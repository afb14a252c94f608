package fr.paris.lutece.plugins.ods.service.acte;

/**
 * The outside receiver of the acts (the control authority's platform), to which the automatic transmission sends them.
 */
public interface ITransmissionActe
{
    /**
     * Sends an act
     * @param strReference the reference of the act
     * @param strObjet its subject
     * @param strNomFichier the file name of its document
     * @param donnees the content of its document
     * @return the acknowledgement given by the receiver
     */
    String transmettre( String strReference, String strObjet, String strNomFichier, byte [ ] donnees );
}
