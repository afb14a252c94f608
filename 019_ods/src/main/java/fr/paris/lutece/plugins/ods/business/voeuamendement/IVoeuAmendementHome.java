package fr.paris.lutece.plugins.ods.business.voeuamendement;

/**
 * Wishes and amendments.
 * @param <GVoeuAmendement> the wish or amendment type
 * @param <GVoeuAmendementFilter> the filter type
 * @param <GSeance> the session type
 * @param <GElu> the elected member type
 * @param <GFichier> the file type
 * @param <GPdd> the PDD type
 */
public interface IVoeuAmendementHome<GVoeuAmendement, GVoeuAmendementFilter, GSeance, GElu, GFichier, GPdd>
{
}
