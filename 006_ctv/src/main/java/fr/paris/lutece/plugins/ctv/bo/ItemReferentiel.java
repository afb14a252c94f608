package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.business.SimpleObjectDAO;

/**
 * A reference-list entry that extends SimpleObjectDAO. It adds a value, an active flag, two usage
 * flags and its list type.
 */
public class ItemReferentiel extends SimpleObjectDAO {

    /**
     * Each entry belongs to exactly one of these five lists, chosen by the type field.
     */
    public enum TypeReferentiel {
        NATURE_TRAVAUX, TYPE_VISITE, PRECISION_LOCALISATION, MOTIF_ANNULATION, FORME_EMPRISE
    }

    private String value;
    /**
     * The three booleans are independent and default to false, so a new item starts out inactive
     * and flagged for neither usage.
     */
    private boolean active;
    private boolean occupation;
    private boolean intentionIntervention;
    private TypeReferentiel type;

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @return the type
     */
    public TypeReferentiel getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(TypeReferentiel type) {
        this.type = type;
    }

    /**
     * @return the occupation
     */
    public boolean isOccupation() {
        return occupation;
    }

    /**
     * @param occupation the occupation to set
     */
    public void setOccupation(boolean occupation) {
        this.occupation = occupation;
    }

    /**
     * @return the intentionIntervention
     */
    public boolean isIntentionIntervention() {
        return intentionIntervention;
    }

    /**
     * @param intentionIntervention the intentionIntervention to set
     */
    public void setIntentionIntervention(boolean intentionIntervention) {
        this.intentionIntervention = intentionIntervention;
    }

}
