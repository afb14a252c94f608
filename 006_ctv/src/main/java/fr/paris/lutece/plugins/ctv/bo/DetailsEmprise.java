package fr.paris.lutece.plugins.ctv.bo;

import fr.paris.lutece.plugins.ctv.group.IEchafaudageValidationGroup;
import fr.paris.lutece.plugins.ctv.validator.ValidTypeEchafaudage;
import java.util.Map;
import java.util.Set;

/**
 * Technical details of an emprise: material, special configurations, parking zones, locations and scaffolding.
 */
public class DetailsEmprise extends AbstractBO
{
    private static final long serialVersionUID = 4218877516384021953L;

    /**
     * Special configuration of an emprise
     */
    public enum TypeConfigurationSpecifique
    {
        EMPRISE_MODIFIANT_SOL, EMPRISE_SUR_VOIE_BUS
    }

    /**
     * Type of scaffolding
     */
    public enum TypeEchafaudage
    {
        FIXE, ROULANT
    }

    /**
     * Place of the emprise on the road
     */
    public enum TypeLocalisation
    {
        CHAUSSEE, TROTTOIR
    }

    /**
     * Material left on the emprise
     */
    public enum TypeMateriel
    {
        BENNE, BARAQUE_DE_CHANTIER
    }

    /**
     * Parking zone taken by the emprise
     */
    public enum TypeZoneStationnement
    {
        PAYANT, LIVRAISON
    }

    private Map<TypeMateriel, Integer> materielsADeposer;
    private Set<TypeConfigurationSpecifique> configurationsSpecifiques;
    private Map<TypeZoneStationnement, Double> emprisesZoneStationnement;
    private Map<TypeLocalisation, Double> localisationsEmprise;
    @ValidTypeEchafaudage( groups = { IEchafaudageValidationGroup.class } )
    private Set<TypeEchafaudage> echafaudageTypes;

    /**
     * @return the materielsADeposer
     */
    public Map<TypeMateriel, Integer> getMaterielsADeposer( )
    {
        return materielsADeposer;
    }

    /**
     * @param materielsADeposer
     *            the materielsADeposer to set
     */
    public void setMaterielsADeposer( Map<TypeMateriel, Integer> materielsADeposer )
    {
        this.materielsADeposer = materielsADeposer;
    }

    /**
     * @return the configurationsSpecifiques
     */
    public Set<TypeConfigurationSpecifique> getConfigurationsSpecifiques( )
    {
        return configurationsSpecifiques;
    }

    /**
     * @param configurationsSpecifiques
     *            the configurationsSpecifiques to set
     */
    public void setConfigurationsSpecifiques( Set<TypeConfigurationSpecifique> configurationsSpecifiques )
    {
        this.configurationsSpecifiques = configurationsSpecifiques;
    }

    /**
     * @return the emprisesZoneStationnement
     */
    public Map<TypeZoneStationnement, Double> getEmprisesZoneStationnement( )
    {
        return emprisesZoneStationnement;
    }

    /**
     * @param emprisesZoneStationnement
     *            the emprisesZoneStationnement to set
     */
    public void setEmprisesZoneStationnement( Map<TypeZoneStationnement, Double> emprisesZoneStationnement )
    {
        this.emprisesZoneStationnement = emprisesZoneStationnement;
    }

    /**
     * @return the localisationsEmprise
     */
    public Map<TypeLocalisation, Double> getLocalisationsEmprise( )
    {
        return localisationsEmprise;
    }

    /**
     * @param localisationsEmprise
     *            the localisationsEmprise to set
     */
    public void setLocalisationsEmprise( Map<TypeLocalisation, Double> localisationsEmprise )
    {
        this.localisationsEmprise = localisationsEmprise;
    }

    /**
     * @return the echafaudageTypes
     */
    public Set<TypeEchafaudage> getEchafaudageTypes( )
    {
        return echafaudageTypes;
    }

    /**
     * @param echafaudageTypes
     *            the echafaudageTypes to set
     */
    public void setEchafaudageTypes( Set<TypeEchafaudage> echafaudageTypes )
    {
        this.echafaudageTypes = echafaudageTypes;
    }
}
