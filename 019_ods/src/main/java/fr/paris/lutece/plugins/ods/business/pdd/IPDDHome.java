package fr.paris.lutece.plugins.ods.business.pdd;

/**
 * Draft deliberations.
 * @param <GPdd> the PDD type
 * @param <GPDDFilter> the PDD filter type
 * @param <GVoeuAmendementFilter> the wish or amendment filter type
 * @param <GSeance> the session type
 * @param <GElu> the elected member type
 * @param <GVoeuAmendement> the wish or amendment type
 * @param <GFichier> the file type
 * @param <GArrondissement> the district type
 */
public interface IPDDHome<GPdd, GPDDFilter, GVoeuAmendementFilter, GSeance, GElu, GVoeuAmendement, GFichier, GArrondissement>
{
}
