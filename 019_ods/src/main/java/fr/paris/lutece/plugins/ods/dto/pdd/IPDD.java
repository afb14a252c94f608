package fr.paris.lutece.plugins.ods.dto.pdd;

import fr.paris.lutece.plugins.ods.dto.formationconseil.FormationConseil;

/**
 * A draft deliberation (PDD).
 * @param <GVoeuAmendement> the wish or amendment type
 * @param <GSeance> the session type
 * @param <GElu> the elected member type
 * @param <GFichier> the file type
 * @param <GPDD> the PDD type itself
 */
public interface IPDD<GVoeuAmendement, GSeance, GElu, GFichier, GPDD>
{
    /**
     * @return the id
     */
    int getId( );

    /**
     * @return the council formation
     */
    FormationConseil getFormationConseil( );
}
