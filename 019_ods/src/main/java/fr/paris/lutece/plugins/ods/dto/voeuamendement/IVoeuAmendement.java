package fr.paris.lutece.plugins.ods.dto.voeuamendement;

/**
 * A wish or an amendment.
 * @param <GVoeuAmendement> the wish or amendment type itself
 * @param <GSeance> the session type
 * @param <GElu> the elected member type
 * @param <GFichier> the file type
 * @param <GPDD> the PDD type
 */
public interface IVoeuAmendement<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>
{
}
