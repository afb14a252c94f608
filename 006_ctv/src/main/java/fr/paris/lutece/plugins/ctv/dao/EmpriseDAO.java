/*
 * Persists emprise records in the ctv_emprise table, their detail rows in five child tables, and
 * their geometry in ctv_emprise_geo through PostGIS functions. Every insert path ends in
 * insertCommon, which writes the main row, gets the generated emprise_id and only then stores the
 * geometry, which insertGeometryJSON turns into a single polygon where it can. Details are written
 * separately by insertDetails and read back by findDetailsById. insertDetails only adds rows, so
 * replacing details means calling deleteDetails first. Other methods run conflict lookups, bulk
 * status and date updates, scheduled status transitions, and tag updates that link intention
 * emprises to intervention emprises of the same project by emprise number.
 */
package fr.paris.lutece.plugins.ctv.dao;

import com.google.gson.Gson;

import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeConfigurationSpecifique;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeEchafaudage;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeLocalisation;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeMateriel;
import fr.paris.lutece.plugins.ctv.bo.DetailsEmprise.TypeZoneStationnement;
import fr.paris.lutece.plugins.ctv.bo.Emprise;
import fr.paris.lutece.plugins.ctv.bo.EmpriseConflit;
import fr.paris.lutece.plugins.ctv.bo.EmpriseId;
import fr.paris.lutece.plugins.ctv.bo.InfosSuperviseur;
import fr.paris.lutece.plugins.ctv.constant.StatutDemande;
import fr.paris.lutece.plugins.ctv.constant.StatutEmprise;
import fr.paris.lutece.plugins.ctv.constant.TypeDemande;
import fr.paris.lutece.plugins.ctv.geotools.Geometry;
import fr.paris.lutece.plugins.ctv.mapper.EmpriseConflitRowMapper;
import fr.paris.lutece.plugins.ctv.mapper.EmpriseRowMapper;
import fr.paris.lutece.plugins.ctv.view.object.CountEmpriseViewObject;
import fr.paris.lutece.plugins.spring.jdbc.core.CustomBeanPropertyRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Repository;

/**
 * Repository over the emprise tables. jdbcTemplate runs positional and fully built SQL, while
 * namedJdbcTemplate runs statements with :name placeholders. Neither template is created here, so
 * both are shared with whatever else the Spring context injects them into.
 */
@Repository
public class EmpriseDAO implements IEmpriseDAO {

    // SPRING 
    @Autowired 
    private JdbcTemplate jdbcTemplate;
    /**
     * Named-parameter template. When a List is bound to a placeholder inside IN (...), it expands
     * the list into one bind marker per element. updateTagTransformeEmprise, updateDateEnMasse,
     * findEmprisesFromIdsList and updateStatusEnMasse all rely on this.
     */
    @Autowired
    private NamedParameterJdbcTemplate namedJdbcTemplate;
    @Autowired
    @Qualifier("ctv.transactionManager")
    private DataSourceTransactionManager transactionManager;

    /**
     * Plain insert. The parameter source starts empty, so the row gets only the columns that
     * insertCommon and mapEmpriseCommon add. The intention-specific and intervention-specific
     * columns below are not set on this path.
     */
    @Override
    public int insert(int demandeId, Emprise emprise ) {
    	// A new SimpleJdbcInsert is built on each call. It reads the ctv_emprise column metadata
    	// on first execution and marks emprise_id as generated, so no id is supplied.
    	SimpleJdbcInsert simpleJdbcInsert =
        new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise").usingGeneratedKeyColumns("emprise_id");
    	 MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
    	 // Returns the generated emprise_id. The geometry, if any, is already stored by then.
    	 return insertCommon(demandeId, emprise, simpleJdbcInsert, sqlParameterSource);
    }

    ///// methode qui insere une emprise d'une demande cree lors de l'intention de commencement 
    
    @Override
    public int insertEmpriseIntention(int demandeId, Emprise emprise){
    // Same table and key setup as insert. The only difference is the three intention columns added
    // before the shared mapping.
    SimpleJdbcInsert simpleJdbcInsert =
            new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise").usingGeneratedKeyColumns("emprise_id");
    MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
    
    // emprise_vue_en_conference is later compared to "OUI" by insertDetails when it decides
    // whether to compute a date de gel.
    sqlParameterSource.addValue("emprise_vue_en_conference", emprise.getEmpriseVueEnConference());
    // emprise_transforme is later counted as 'OUI' by countEmpriseTransform and reset to 'NON' by
    // updateIntentionTransformeTag.
    sqlParameterSource.addValue("emprise_transforme", emprise.getEmpriseTransforme());
    sqlParameterSource.addValue("emprise_lieux_de_depose", emprise.getEmpriseLieuxDeDepose());
    
    return insertCommon(demandeId, emprise, simpleJdbcInsert, sqlParameterSource);
    }
    ///// methode qui insere une emprise d'une demande cree lors de l'intervention 

    @Override
    public int insertEmpriseIntervention(int demandeId, Emprise emprise){
	  // Intervention variant: it adds shape, freeze date, network and road end dates, map preview
	  // and dimensions before the shared mapping.
	  SimpleJdbcInsert simpleJdbcInsert =
	          new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise").usingGeneratedKeyColumns("emprise_id");
	  MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	  
	  // mapEmpriseCommon later writes most of these keys again from the same getters. addValue on
	  // an existing key replaces it, so the value stored is the same either way. Only vue en
	  // conference and lieux de depose are set by this method alone.
	  sqlParameterSource.addValue("emprise_forme", emprise.getEmpriseForme());
	  sqlParameterSource.addValue("emprise_vue_en_conference", emprise.getEmpriseVueEnConference());
	  sqlParameterSource.addValue("emprise_lieux_de_depose", emprise.getEmpriseLieuxDeDepose());
	  sqlParameterSource.addValue("emprise_date_de_gel", emprise.getEmpriseDateDeGel());
	  sqlParameterSource.addValue("emprise_date_fin_travaux_reseau", emprise.getEmpriseDateFinTravauxReseau());
	  sqlParameterSource.addValue("emprise_date_fin_travaux_voirie", emprise.getEmpriseDateFinTravauxVoirie());
	  sqlParameterSource.addValue("map_preview_data_url", emprise.getMapPreviewDataUrl());
	  sqlParameterSource.addValue("emprise_longueur", emprise.getEmpriseLongueur());
	  sqlParameterSource.addValue("emprise_hauteur", emprise.getEmpriseHauteur());
	  sqlParameterSource.addValue("emprise_largeur_forme", emprise.getEmpriseLargeurForme());
	  sqlParameterSource.addValue("emprise_longueur_forme", emprise.getEmpriseLongueurForme());
	  
	 	 return insertCommon(demandeId, emprise, simpleJdbcInsert, sqlParameterSource);
    }

    /**
     * Shared tail of the three insert methods. getEmpriseStatut() and getEmpriseType() must be
     * non-null, because name() is called on them. The enum names are what updateStatut and the
     * scheduled queries later compare against.
     */
    private int insertCommon(int demandeId, Emprise emprise, SimpleJdbcInsert simpleJdbcInsert,
	    MapSqlParameterSource sqlParameterSource) {
	// The status is stored as the enum constant name, for example a SIGNE constant is stored as
	// the text SIGNE. traitementStatutsTravauxEnCours matches on that text.
	sqlParameterSource.addValue("emprise_statut", emprise.getEmpriseStatut().name());
        sqlParameterSource.addValue("emprise_type", emprise.getEmpriseType().name());
        sqlParameterSource.addValue("emprise_numero", emprise.getEmpriseNumero());
        // Foreign key to the demande. findByDemandeId, downgradeOtherEmprises and
        // updateStatutAllEmprises all filter on it.
        sqlParameterSource.addValue("emprise_demande_id", demandeId);
        
        // The creation timestamp is taken from the application clock at insert time, not from the
        // caller's Emprise.
        sqlParameterSource.addValue("emprise_date_creation", new Date());
        
        // Adds the columns shared with update. It must run before executeAndReturnKey, because the
        // insert only sends what is in the source at that moment.
        this.mapEmpriseCommon(emprise, sqlParameterSource);
        
        // get new id 
        final int empriseId = simpleJdbcInsert.executeAndReturnKey(sqlParameterSource).intValue();
        
        // The geometry goes into ctv_emprise_geo keyed by the new id, so it can only be written
        // after the key is known. A null or empty GeoJSON string leaves the emprise without a
        // geometry row.
        String geojson = emprise.getGeomGeoJson();
        if (geojson != null && !"".equals(geojson)){
        	insertGeometryJSON(empriseId, geojson);
        }
        return empriseId;
    }

    @Override
    public List<Emprise> findByDemandeId(int demandeId) {
    	
        // Explicit column list used to build each Emprise for a demande. The geometry comes back
        // as GeoJSON text under geom_geo_json, and its area under surface.
        StringBuilder query = new StringBuilder();
	query.append("SELECT emprise.emprise_id, emprise.emprise_type,emprise.emprise_statut,emprise.emprise_vue_en_conference,emprise.emprise_transforme,emprise.emprise_lieux_de_depose, emprise.emprise_numero, emprise.emprise_adresse_debut,emprise.emprise_longueur,emprise.emprise_largeur,emprise.emprise_hauteur, emprise.emprise_forme, emprise.emprise_longueur_forme, emprise.emprise_largeur_forme,emprise.emprise_precision_materiel, emprise.emprise_precision_stationnement, emprise.emprise_commentaire_instructeur, emprise.emprise_commentaire_demandeur,emprise.emprise_adresse_fin, emprise.emprise_date_debut, emprise.emprise_date_fin, emprise.emprise_date_fin_travaux_reseau, emprise.emprise_date_fin_travaux_reseau_gestion, emprise.emprise_date_fin_travaux_voirie_gestion, emprise.emprise_date_fin_remise_en_circulation_gestion, emprise.emprise_date_fin_travaux_voirie, emprise.emprise_date_de_gel, emprise.emprise_commentaire_installation, emprise.emprise_commentaire_conference, emprise.emprise_is_commentaire_conference_read, ST_AsGeoJSON(geo.geom) as geom_geo_json, ST_Area(geom) as surface, emprise.emprise_date_annulation, emprise.emprise_date_fin_travaux_reseau_acceptee, emprise.emprise_date_fin_travaux_voirie_acceptee, emprise.emprise_date_fin_remise_en_circulation_acceptee ");
        query.append("FROM ").append("ctv_emprise").append(" as emprise");
        // Left outer join, so an emprise without a geometry row is still returned, with null
        // geom_geo_json and surface.
        query.append(" LEFT OUTER JOIN ctv_emprise_geo as geo ON (emprise.emprise_id = geo.emprise_id)");
        // Results are sorted by emprise_numero. An empty list comes back when the demande has no
        // emprises.
        query.append(" WHERE emprise_demande_id=:id ORDER BY emprise_numero ASC");
        
        SqlParameterSource params = new MapSqlParameterSource("id", demandeId);
        return this.namedJdbcTemplate.query(query.toString(), params, new EmpriseRowMapper());
    }

    @Override
    public void insertDetails(int empriseId ,  DetailsEmprise details, int paramDelaiDateGel) {
   
   	 // Each helper skips its category when the collection is null or empty. These calls only add
   	 // rows; existing rows for the same emprise are not removed here.
   	 this.insertLocalisation(empriseId, details);
   	 this.insertZoneStationnement(empriseId, details);
   	 this.insertConfiguration(empriseId, details);
   	 this.insertMateriel(empriseId, details);
   	 this.insertEchafaudage(empriseId, details);
   	 
   	 // The date de gel is computed only when three things hold: the specific configurations
   	 // contain EMPRISE_MODIFIANT_SOL, the stored emprise_vue_en_conference is exactly "OUI", and
   	 // the stored date fin is not null.
   	 Set<TypeConfigurationSpecifique> confSpe = details.getConfigurationsSpecifiques();
   	 if (confSpe != null && confSpe.contains(TypeConfigurationSpecifique.EMPRISE_MODIFIANT_SOL)) {

   		 // remplir la date de gel
   		 Emprise empriseExisting = this.findById(empriseId);
   		 // The emprise is re-read from the database, so the vue en conference flag and end date
   		 // used here are the persisted ones, not values on the caller's objects. empriseId must
   		 // exist, since the result is dereferenced without a null check.
   		 if ("OUI".equals(empriseExisting.getEmpriseVueEnConference())) {
   			 // utiliser la date de fin, et paramDelaiDateGel
   			 Date empriseDateFin = empriseExisting.getEmpriseDateFin();
   			 if (empriseDateFin != null) {
   				 // The freeze date is the end date moved forward by paramDelaiDateGel years. For
   				 // example, an end date with paramDelaiDateGel = 3 becomes the same day and month
   				 // three years later.
   				 this.updateDateDeGel(empriseId, this.addDate(empriseDateFin, paramDelaiDateGel));
   			 }
			}

		}
    }

    @Override
    public void updateDateDeGel(int empriseId, Date dateDeGel) {
   	 
   	// Updates only the date de gel column. A null date clears it, and an unknown id updates zero
   	// rows without error.
   	String sql = "update ctv_emprise set emprise_date_de_gel = :emprise_date_de_gel where emprise_id=:emprise_id";
   	
   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
   	sqlParameterSource.addValue("emprise_date_de_gel", dateDeGel);
   	sqlParameterSource.addValue("emprise_id", empriseId);
   	
   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
   }

    /**
     * Calendar works in the JVM default time zone and keeps the time of day. A negative
     * paramDelaiDateGel moves the date back, and zero returns the same instant. On 29 February,
     * adding one year lands on 28 February, because Calendar clamps to the last valid day.
     */
    private Date addDate(Date dateFin, int paramDelaiDateGel) {
   	Calendar calendar = Calendar.getInstance();
   	calendar.setTime(dateFin);
   	// On ajoute x année à la date passée
   	calendar.add(Calendar.YEAR, paramDelaiDateGel);
   	
   	// Returns a new Date, so the caller's dateFin is not modified.
   	return new Date(calendar.getTimeInMillis());
       }

    //////   methode de suppression de donnée 

 @Override
 public void deleteDetails(int empriseId){
       // delete material
	     this.deleteQuery(empriseId, "ctv_emprise_materiel", "materiel_emprise_id");
       // delete configuration speciale
       this.deleteQuery(empriseId, "ctv_emprise_configuration_specifique", "configuration_specifique_emprise_id");

       // delete zone stationnement
       this.deleteQuery(empriseId, "ctv_emprise_zone_stationnement", "zone_stationnement_emprise_id");
       
       // delete localisation
       this.deleteQuery(empriseId, "ctv_emprise_localisation", "localisation_emprise_id");
       
       // delete echafaudage
       this.deleteQuery(empriseId, "ctv_emprise_echafaudage", "echafaudage_emprise_id");
 }
 
 /**
  * Table and column names are concatenated into the SQL text, so they must come from constants in
  * this class; only the id is bound as a ? parameter. Every matching row is deleted, and no match
  * is not an error.
  */
 private void deleteQuery(int empriseId,String tableName,String identifierName){
    	StringBuilder query = new StringBuilder();
        query.append("DELETE ");
        query.append("FROM ").append(tableName);
        query.append(" WHERE "+identifierName+"=?");

        this.jdbcTemplate.update(query.toString(), empriseId);
    }

   ///// insertion d'info particuliere 
    
    private void insertMateriel(int empriseId, DetailsEmprise details ){
    	 // The map is keyed by enum, so each material type appears at most once per call. Its
    	 // value is stored as materiel_nombre.
    	 if(details.getMaterielsADeposer() != null && !details.getMaterielsADeposer().isEmpty() ){
             SimpleJdbcInsert simpleJdbcInsert =
             new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise_materiel");

             // One row per material type. The same SimpleJdbcInsert is reused, so the table
             // metadata is read only once per call.
             for(TypeMateriel key : details.getMaterielsADeposer().keySet()){
                     MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
                     
                     sqlParameterSource.addValue("materiel_emprise_id", empriseId);
                     sqlParameterSource.addValue("materiel_type", key.name());
                     sqlParameterSource.addValue("materiel_nombre", details.getMaterielsADeposer().get(key));
                     simpleJdbcInsert.execute(sqlParameterSource);
             	}
        }
    }

    private void insertConfiguration(int empriseId, DetailsEmprise details ){
        // The set gives one row per configuration type. Only the type name is stored, with no
        // quantity.
        if(details.getConfigurationsSpecifiques() != null && !details.getConfigurationsSpecifiques().isEmpty() ){
            SimpleJdbcInsert simpleJdbcInsert =
                    new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise_configuration_specifique");

            for(TypeConfigurationSpecifique value : details.getConfigurationsSpecifiques()){
                    MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

                    sqlParameterSource.addValue("configuration_specifique_emprise_id", empriseId);
                    sqlParameterSource.addValue("configuration_specifique_type", value.name());
                    simpleJdbcInsert.execute(sqlParameterSource);
            	}
        		}
    	}
    
    private void insertZoneStationnement(int empriseId, DetailsEmprise details ) {
        // The zone type name and its length are stored. findDetailsById reads the length back as a
        // double.
        if(details.getEmprisesZoneStationnement() != null && !details.getEmprisesZoneStationnement().isEmpty() ){
            SimpleJdbcInsert simpleJdbcInsert =
                    new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise_zone_stationnement");

            // One row per zone type present in the map. A null length value is passed through as
            // is.
            for(TypeZoneStationnement key : details.getEmprisesZoneStationnement().keySet()){
                    MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

                    sqlParameterSource.addValue("zone_stationnement_emprise_id", empriseId);
                    sqlParameterSource.addValue("zone_stationnement_type", key.name());
                    sqlParameterSource.addValue("zone_stationnement_longueur", details.getEmprisesZoneStationnement().get(key));
                    simpleJdbcInsert.execute(sqlParameterSource);
            		}
        	}
        }

    private void insertLocalisation(int empriseId, DetailsEmprise details ){
        // Mirrors insertZoneStationnement for ctv_emprise_localisation: one row per localisation
        // type, with its length.
        if(details.getLocalisationsEmprise() != null && !details.getLocalisationsEmprise().isEmpty() ){
            SimpleJdbcInsert simpleJdbcInsert =
                    new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise_localisation");

            for(TypeLocalisation key : details.getLocalisationsEmprise().keySet()){
                    MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

                    sqlParameterSource.addValue("localisation_emprise_id", empriseId);
                    sqlParameterSource.addValue("localisation_type", key.name());
                    sqlParameterSource.addValue("localisation_longueur", details.getLocalisationsEmprise().get(key));
                    simpleJdbcInsert.execute(sqlParameterSource);
            	}
        }
    }
    
    private void insertEchafaudage(int empriseId, DetailsEmprise details ){
	
    	// Scaffolding types are a set, so one row per distinct type, with no extra value.
    	if(details.getEchafaudageTypes() != null && !details.getEchafaudageTypes().isEmpty() ){
    	    SimpleJdbcInsert simpleJdbcInsert =
    		    new SimpleJdbcInsert(jdbcTemplate).withTableName("ctv_emprise_echafaudage");

    	    // Each constant's name() is stored, which Enum.valueOf in findDetailsById turns back
    	    // into the constant.
    	    for(TypeEchafaudage key : details.getEchafaudageTypes()){
    		   MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

    		   sqlParameterSource.addValue("echafaudage_emprise_id", empriseId);
    		   sqlParameterSource.addValue("echafaudage_type", key.name());
    		   simpleJdbcInsert.execute(sqlParameterSource);
    	    	}
    	}
        }

    @Override
    public Emprise findById(int empriseId) {
        StringBuilder query = new StringBuilder();
        // Selects every emprise column plus area, perimeter and GeoJSON. Unlike findByDemandeId,
        // the GeoJSON alias here is geomGeoJson.
        query.append("SELECT emprise.*, ST_Area(geom) as surface, ST_Perimeter(geom) as perimetre, ST_AsGeoJSON(geom) as geomGeoJson ");
        query.append("FROM ").append("ctv_emprise");
        query.append(" as emprise");
        // Left join, so an emprise without geometry is found with null geometry columns.
        query.append(" LEFT OUTER JOIN ctv_emprise_geo as geo ON (emprise.emprise_id = geo.emprise_id)");
        query.append(" WHERE emprise.emprise_id=:id");
	SqlParameterSource params = new MapSqlParameterSource("id", empriseId);
	List<Emprise>  emprises = this.namedJdbcTemplate.query(query.toString(), params, new EmpriseRowMapper());

        // emprise_id identifies one row, so this returns that emprise, or null when the id is
        // unknown.
        return (emprises != null && !emprises.isEmpty() ? emprises.get(0) : null);
    }

 @Override
    public Emprise findEmpriseByDemandeIdAndNumero(int demandeId,int numeroEmprise) {
	
	StringBuilder query = new StringBuilder();
    	// Only dates, dimensions and addresses are selected. Other fields of the returned Emprise
    	// should not be relied on.
    	query.append("SELECT emprise_date_debut, emprise_date_fin, emprise_longueur, emprise_largeur, emprise_hauteur, emprise_adresse_debut, emprise_adresse_fin");
    	query.append(" FROM ").append("ctv_emprise");
    	query.append(" WHERE emprise_demande_id=:demandeId ");
    	query.append(" AND  emprise_numero=:numeroEmprise");
    	query.append(" ORDER BY emprise_numero ASC ");

	// Both the demande and the emprise number must match. The first match is returned, or null
	// when none exists.
	MapSqlParameterSource params = new MapSqlParameterSource("demandeId", demandeId);
	params.addValue("numeroEmprise", numeroEmprise);
	List<Emprise> emprises = this.namedJdbcTemplate.query(query.toString(), params, new EmpriseRowMapper());

	return (emprises != null && !emprises.isEmpty() ? emprises.get(0) : null);

    }

    @Override
    public void delete(int empriseId) {
        // All three deletes use the same id and run in this order: the main row, then the five
        // detail tables, then the geometry. None of them checks whether rows existed.
        this.deleteQuery(empriseId, "ctv_emprise", "emprise_id");
        this.deleteDetails(empriseId);
        this.deleteQuery(empriseId, "ctv_emprise_geo", "emprise_id");
    }
    
    @Override
    public void update(Emprise emprise,boolean withGeometry) {
    	
    	// Rewrites every editable column of the row in one statement. Status, type, number,
    	// demande, vue en conference and transforme are not touched. Every :name in this string
    	// must get a value from the code below, or NamedParameterJdbcTemplate throws because no
    	// value was supplied.
    	String sql = "update ctv_emprise set emprise_date_fin_travaux_voirie = :emprise_date_fin_travaux_voirie, emprise_date_fin_travaux_reseau = :emprise_date_fin_travaux_reseau, emprise_date_de_gel = :emprise_date_de_gel, emprise_adresse_debut = :emprise_adresse_debut, emprise_lieux_de_depose = :emprise_lieux_de_depose, emprise_adresse_fin = :emprise_adresse_fin, emprise_date_debut = :emprise_date_debut, emprise_date_fin_travaux_reseau_gestion = :emprise_date_fin_travaux_reseau_gestion, emprise_date_fin_travaux_voirie_gestion = :emprise_date_fin_travaux_voirie_gestion, emprise_date_fin_remise_en_circulation_gestion =:emprise_date_fin_remise_en_circulation_gestion, emprise_date_fin = :emprise_date_fin, emprise_precision_localisation = :emprise_precision_localisation, emprise_precision_stationnement = :emprise_precision_stationnement, emprise_precision_materiel = :emprise_precision_materiel, map_preview_data_url= :map_preview_data_url, emprise_longueur = :emprise_longueur, emprise_largeur = :emprise_largeur, emprise_hauteur = :emprise_hauteur, emprise_commentaire_installation = :emprise_commentaire_installation, emprise_face_a_adresse = :emprise_face_a_adresse,emprise_longueur_forme = :emprise_longueur_forme, emprise_largeur_forme = :emprise_largeur_forme,emprise_forme = :emprise_forme,emprise_date_fin_travaux_reseau_acceptee =:emprise_date_fin_travaux_reseau_acceptee,emprise_date_fin_travaux_voirie_acceptee = :emprise_date_fin_travaux_voirie_acceptee,emprise_date_fin_remise_en_circulation_acceptee = :emprise_date_fin_remise_en_circulation_acceptee where emprise_id = :id";
	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

	   //RG: si non renseigné le laisser vide 
	    if (emprise.getEmpriseLieuxDeDepose() == null || StringUtils.isEmpty(emprise.getEmpriseLieuxDeDepose())) {
		// A null or empty lieux de depose is stored as an empty string. This also changes the
		// caller's Emprise object.
		emprise.setEmpriseLieuxDeDepose("");
	    }
	sqlParameterSource.addValue("emprise_lieux_de_depose", emprise.getEmpriseLieuxDeDepose());
	// Supplies every remaining placeholder of the UPDATE except id. Adding a column to the SQL
	// means adding its key in mapEmpriseCommon or here.
	this.mapEmpriseCommon(emprise, sqlParameterSource);
	int empriseId = emprise.getEmpriseId();
	sqlParameterSource.addValue("id", empriseId );
	this.namedJdbcTemplate.update( sql,sqlParameterSource);

	// With withGeometry true, the old geometry row is always deleted. A new one is written only if
	// the GeoJSON is non-empty, so true with an empty string leaves the emprise without geometry.
	// With false, the stored geometry is left unchanged.
	if (withGeometry) {
	    this.deleteQuery(empriseId, "ctv_emprise_geo", "emprise_id");
	    String geojson = emprise.getGeomGeoJson();
	    if (geojson != null && !"".equals(geojson)){
		this.insertGeometryJSON(empriseId,geojson);
	    }
	}
    }

    /**
     * @param emprise
     * @param sqlParameterSource
     */
    private void mapEmpriseCommon(Emprise emprise, MapSqlParameterSource sqlParameterSource) {
        // Shared by insertCommon and update. Keys equal the ctv_emprise column names, so
        // SimpleJdbcInsert matches them to columns and the update SQL matches them to its
        // placeholders. Null getter values are written as NULL, clearing the column on update.
        sqlParameterSource.addValue("emprise_adresse_debut", emprise.getEmpriseAdresseDebut());
        sqlParameterSource.addValue("emprise_adresse_fin", emprise.getEmpriseAdresseFin());
        sqlParameterSource.addValue("emprise_date_debut", emprise.getEmpriseDateDebut());
        sqlParameterSource.addValue("emprise_date_fin", emprise.getEmpriseDateFin());
        sqlParameterSource.addValue("emprise_precision_localisation", emprise.getEmprisePrecisionLocalisation());
        sqlParameterSource.addValue("emprise_precision_stationnement", emprise.getEmprisePrecisionStationnement());
        sqlParameterSource.addValue("emprise_precision_materiel", emprise.getEmprisePrecisionMateriel());
        sqlParameterSource.addValue("map_preview_data_url", emprise.getMapPreviewDataUrl());
        sqlParameterSource.addValue("emprise_longueur", emprise.getEmpriseLongueur());
        sqlParameterSource.addValue("emprise_largeur", emprise.getEmpriseLargeur());
        sqlParameterSource.addValue("emprise_hauteur", emprise.getEmpriseHauteur());
        sqlParameterSource.addValue("emprise_date_fin_travaux_voirie", emprise.getEmpriseDateFinTravauxVoirie());
        sqlParameterSource.addValue("emprise_date_fin_travaux_reseau", emprise.getEmpriseDateFinTravauxReseau());
        sqlParameterSource.addValue("emprise_date_fin_travaux_reseau_gestion", emprise.getEmpriseDateFinTravauxReseauGestion());
        sqlParameterSource.addValue("emprise_date_fin_travaux_voirie_gestion", emprise.getEmpriseDateFinTravauxVoirieGestion());
        sqlParameterSource.addValue("emprise_date_fin_remise_en_circulation_gestion", emprise.getEmpriseDateFinRemiseEnCirculationGestion());
        sqlParameterSource.addValue("emprise_date_de_gel", emprise.getEmpriseDateDeGel());              
        sqlParameterSource.addValue("emprise_commentaire_installation", emprise.getEmpriseCommentaireInstallation());
        // The boolean getter isEmpriseFaceAAdresse feeds emprise_face_a_adresse.
        sqlParameterSource.addValue("emprise_face_a_adresse" , emprise.isEmpriseFaceAAdresse());
        sqlParameterSource.addValue("emprise_longueur_forme" , emprise.getEmpriseLongueurForme());
        sqlParameterSource.addValue("emprise_largeur_forme" , emprise.getEmpriseLargeurForme());
        sqlParameterSource.addValue("emprise_forme", emprise.getEmpriseForme() );           
        sqlParameterSource.addValue("emprise_date_fin_travaux_reseau_acceptee", emprise.getEmpriseDateFinTravauxReseauAcceptee());
        sqlParameterSource.addValue("emprise_date_fin_travaux_voirie_acceptee", emprise.getEmpriseDateFinTravauxVoirieAcceptee());
        sqlParameterSource.addValue("emprise_date_fin_remise_en_circulation_acceptee", emprise.getEmpriseDateFinRemiseEnCirculationAcceptee());
    }

    @Override
    public DetailsEmprise findDetailsById(int empriseId){
    
    	// Five independent queries fill one DetailsEmprise. An emprise with no detail rows gets
    	// empty maps and sets, never null ones.
    	DetailsEmprise details = new DetailsEmprise();
    	
    	// localisations Emprise
    	
    	String query = "select localisation_type, localisation_longueur from ctv_emprise_localisation where localisation_emprise_id = :empriseId";
 	   // The same parameter name empriseId is reused for all five queries, each through a freshly
 	   // built source.
 	   SqlParameterSource params = new MapSqlParameterSource("empriseId", empriseId);
 	   // The map lives in the anonymous extractor created for this call, so results are not shared
 	   // between calls.
 	   Map<TypeLocalisation, Double> localisationsEmprise = this.namedJdbcTemplate.query( query, params, new ResultSetExtractor<Map<TypeLocalisation, Double>>() {
 		    private Map<TypeLocalisation, Double> mapRet = new HashMap<TypeLocalisation, Double>();
 		        @Override
 		        public Map<TypeLocalisation, Double> extractData(ResultSet rs) throws SQLException, DataAccessException {
 		            while (rs.next()) {
 		            	// Enum.valueOf throws IllegalArgumentException if a stored type string is
 		            	// not a constant of TypeLocalisation. getDouble turns a NULL length into
 		            	// 0.0. If two rows share a type, the later row overwrites the earlier one.
 		            	mapRet.put(Enum.valueOf(TypeLocalisation.class, rs.getString("localisation_type")), rs.getDouble("localisation_longueur"));
 		            }
 		            return mapRet;
 		        }
 		    });
 	   
 	   // The map is attached to the details object; an empty map is attached when no rows exist.
 	   details.setLocalisationsEmprise(localisationsEmprise);
 	   
 	   // zone stationnement
 	   query = "select zone_stationnement_type, zone_stationnement_longueur from ctv_emprise_zone_stationnement where zone_stationnement_emprise_id = :empriseId";
	   params = new MapSqlParameterSource("empriseId", empriseId);
	   // Same extraction pattern as localisation, keyed by TypeZoneStationnement.
	   Map<TypeZoneStationnement, Double> emprisesZoneStationnement = this.namedJdbcTemplate.query( query, params, new ResultSetExtractor<Map<TypeZoneStationnement, Double>>() {
		    private Map<TypeZoneStationnement, Double> mapRet = new HashMap<TypeZoneStationnement, Double>();
		        @Override
		        public Map<TypeZoneStationnement, Double> extractData(ResultSet rs) throws SQLException, DataAccessException {
		            while (rs.next()) {
		            	// A NULL stored length becomes 0.0 here, not null.
		            	mapRet.put(Enum.valueOf(TypeZoneStationnement.class, rs.getString("zone_stationnement_type")), rs.getDouble("zone_stationnement_longueur"));
		            }
		            return mapRet;
		        }
		    });
	   details.setEmprisesZoneStationnement(emprisesZoneStationnement);
 	   
 	   // material
	   query = "select materiel_type, materiel_nombre from ctv_emprise_materiel where materiel_emprise_id = :empriseId";
	   params = new MapSqlParameterSource("empriseId", empriseId);
	   // Material counts are read as integers keyed by TypeMateriel.
	   Map<TypeMateriel, Integer> materielsADeposer = this.namedJdbcTemplate.query( query, params, new ResultSetExtractor<Map<TypeMateriel, Integer>>() {
		    private Map<TypeMateriel, Integer> mapRet = new HashMap<TypeMateriel, Integer>();
		        @Override
		        public Map<TypeMateriel, Integer> extractData(ResultSet rs) throws SQLException, DataAccessException {
		            while (rs.next()) {
		            	// getInt turns a NULL count into 0.
		            	mapRet.put(Enum.valueOf(TypeMateriel.class, rs.getString("materiel_type")), rs.getInt("materiel_nombre"));
		            }
		            return mapRet;
		        }
		    });
	   details.setMaterielsADeposer(materielsADeposer);
	   
	   // configuration specifique
	   query = "select configuration_specifique_type from ctv_emprise_configuration_specifique where configuration_specifique_emprise_id = :empriseId";
	   params = new MapSqlParameterSource("empriseId", empriseId);
	   // Configuration types go into a HashSet, so duplicate rows collapse and order is not kept.
	   Set<TypeConfigurationSpecifique> configurationsSpecifiques = this.namedJdbcTemplate.query( query, params, new ResultSetExtractor<Set<TypeConfigurationSpecifique>>() {
		    private Set<TypeConfigurationSpecifique> setRet = new HashSet<>();
		        @Override
		        public Set<TypeConfigurationSpecifique> extractData(ResultSet rs) throws SQLException, DataAccessException {
		            while (rs.next()) {
		            	// insertDetails looks up EMPRISE_MODIFIANT_SOL in this kind of set to
		            	// decide on the date de gel.
		            	setRet.add(Enum.valueOf(TypeConfigurationSpecifique.class, rs.getString("configuration_specifique_type")));
		            }
		            return setRet;
		        }
		    });
	   details.setConfigurationsSpecifiques(configurationsSpecifiques);
	   
	   // echafaudage 
	   query = "select echafaudage_type from ctv_emprise_echafaudage where echafaudage_emprise_id = :empriseId";
	   params = new MapSqlParameterSource("empriseId", empriseId);
	   // Scaffolding types are read into a set, the same way as configurations.
	   Set<TypeEchafaudage> echafaudageTypes = this.namedJdbcTemplate.query( query, params, new ResultSetExtractor<Set<TypeEchafaudage>>() {
		    private Set<TypeEchafaudage> setRet = new HashSet<>();
		        @Override
		        public Set<TypeEchafaudage> extractData(ResultSet rs) throws SQLException, DataAccessException {
		            while (rs.next()) {
		            	// The stored name is converted back with Enum.valueOf, matching what
		            	// insertEchafaudage wrote with name().
		            	setRet.add(Enum.valueOf(TypeEchafaudage.class, rs.getString("echafaudage_type")));
		            }
		            return setRet;
		        }
		    });
	   details.setEchafaudageTypes(echafaudageTypes);

    	// The returned object is newly built. Callers such as findEmpriseFromIdListWithDetail
    	// attach it to an Emprise.
    	return details;
    }

    private void insertGeometryJSON(int empriseId,String json) {
	
	// Gson parses the GeoJSON into a Geometry object. Malformed JSON makes Gson throw before
	// anything is inserted.
	Gson gson = new Gson();
	// recuperation de la geometry en JSON en objet java
	Geometry geometry = gson.fromJson(json, Geometry.class);

	// The type string chooses how the shape is stored. Polygon is stored unchanged. LineString and
	// Point are closed into a polygon. MultiPolygon is reduced to one part. MultiLineString is
	// reduced to one part and then closed. GeometryCollection is stored unchanged. Any other type
	// stores nothing.
	if ("Polygon".equals(geometry.getType())) {
	    
	    // insertion directe d'un polygone
	    this.insertGeom(empriseId, gson, geometry );

	} else if ("LineString".equals(geometry.getType())
		|| "Point".equals(geometry.getType())) {
	    
	    // insertion d'une ligne et conversion en polygon
	    this.insertGeom(empriseId, gson, geometry );
	    // Runs on the row just inserted, replacing the line in place with a polygon built from it.
	    this.convertLineToPolygon(empriseId);
	    
	} else if ("MultiPolygon".equals(geometry.getType())) {
	    // multipolygone
	    this.insertGeom(empriseId, gson, geometry );
	    // Replaces the multi geometry with one of its parts; the remaining parts are discarded.
	    this.dumpGeom(empriseId);

	}  else if ("MultiLineString".equals(geometry.getType())) {
	    //multilineString
	    this.insertGeom(empriseId, gson, geometry );
	    // Dumping must come before closing, because the closing functions work on a single line,
	    // not on a MultiLineString.
	    this.dumpGeom(empriseId);
	    this.convertLineToPolygon(empriseId);

	} else if("GeometryCollection".equals(geometry.getType())) {
		// GeometryCollection is stored without reduction or closing.
		this.insertGeom(empriseId, gson, geometry );
	}
    }

    /**
     * eclate la geometrie multiple de l'emprise
     * @param empriseId
     */
    private void dumpGeom(int empriseId){
	// Sets geom to the first part that ST_Dump gives of the stored multi geometry of this emprise.
	// The id is concatenated as an int.
	String query = "update ctv_emprise_geo set geom = (select (ST_Dump(geom)).geom limit 1) where emprise_id="
		.concat(String.valueOf(empriseId));
	// Runs as a plain statement with the id already in the text, so no parameters are bound.
	this.jdbcTemplate.execute(query);
    }

    private void convertLineToPolygon(int empriseId) {
	// Worked example: a line A-B-C gets its end point C appended, then its start point A, giving
	// A-B-C-C-A. That is a closed ring, which ST_MakePolygon turns into a polygon. A two-point
	// line A-B becomes A-B-B-A, four points with zero area.
	String query = "update ctv_emprise_geo set geom = ST_MakePolygon(ST_AddPoint(ST_AddPoint(geom, ST_EndPoint(geom)), ST_StartPoint(geom))) where emprise_id="
		.concat(String.valueOf(empriseId));
	// Updates every geometry row of this emprise. insertGeom writes one per call, so after a
	// single insert there is one row.
	this.jdbcTemplate.execute(query);
    }
    
    /**
     * insert new element geometry
     * @param empriseId
     * @param gson
     * @param geometry
     */
    private void insertGeom(int empriseId, Gson gson, Geometry geometry) {
	
	// The JSON is bound as a positional parameter and parsed by ST_GeomFromGeoJSON in the
	// database.
	String query = "insert INTO ctv_emprise_geo  (emprise_id, geom) VALUES  ( ?, ST_GeomFromGeoJSON  ( ? ))";
	// The stored text is Gson's re-serialisation of the parsed Geometry, not the caller's original
	// string. Only fields that Geometry holds reach the database.
	this.jdbcTemplate.update(query, empriseId, gson.toJson(geometry));
    }

	@Override
	public String getGeometryJSON(int empriseId) {
		
		// Reads the stored geometry back as GeoJSON text.
		String query = "select ST_AsGeoJSON(geom) as geometryJson from ctv_emprise_geo where emprise_id = :empriseId";
		SqlParameterSource params = new MapSqlParameterSource("empriseId", empriseId);
		return this.namedJdbcTemplate.query(query,params, new ResultSetExtractor<String>() {
	        @Override
	        public String extractData(ResultSet rs) throws SQLException, DataAccessException {
	        	// Only the first row is read. The result is null when the emprise has no geometry
	        	// row.
	        	if (rs.next()) {
					return rs.getString("geometryJson");
				}
				return null;
	        }
	    });
	}
	
	@Override
	public Map<String, String> getOtherEmprisesGeometriesJSON(int idDemande,int idEmpriseToExclude) {
		
		// Selects the geometries of every other emprise in the same demande. The implicit join on
		// emprise_id drops emprises without a geometry row. ST_MakeValid repairs an invalid shape
		// before it is exported.
		String query = "select emprise_numero, ST_AsGeoJSON(ST_MakeValid(geom)) as geometryJson from ctv_emprise_geo as geo, ctv_emprise as emprise where geo.emprise_id IN (select emprise_id from ctv_emprise where emprise_demande_id = :idDemande) AND geo.emprise_id <> :empriseId and geo.emprise_id = emprise.emprise_id";
		// The excluded id goes under the name empriseId, and the demande id under idDemande. Both
		// names must match the placeholders above.
		MapSqlParameterSource params = new MapSqlParameterSource("empriseId", idEmpriseToExclude);
		params.addValue("idDemande", idDemande);

		return this.namedJdbcTemplate
				.query(query, params, new ResultSetExtractor<Map<String, String>>() {
					// Keys are the emprise numbers as strings. Two rows with the same number keep
					// only the last one read.
					private Map<String, String> geoList = new HashMap<>();

					@Override
					public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
						while (rs.next()) {
							String geometry = rs.getString("geometryJson");
							String num = rs.getString("emprise_numero");
							geoList.put(num,
									"{'type':'Feature','geometry': " + geometry.replace('"', '\'') + "}");
						}
						// An empty map is returned when the demande has no other emprise with
						// geometry.
						return geoList;
					}
				});
	}

    /* 
     * CONFLIT
     */

    @Override
    public List<EmpriseConflit> getEmprisesConflitByNumDemande(Date debutPeriode, Date finPeriode, Double rayon, int demandeId) {
    	// Builds a report row per conflicting emprise. The set of conflicting emprises comes from
    	// the database function getEmprisesGeomInConflict, called with the period, the excluded
    	// demande statuses, the radius and the demande id. Each row adds demande, chantier,
    	// executing entity and geometry data.
    	StringBuilder query = new StringBuilder();
		query.append("SELECT ")
				.append("cd.demande_numero as demande_numero,")
				.append("cem.emprise_statut,cd.demande_type,");
		query.append("cem.emprise_date_debut,")
				.append("cem.emprise_date_fin,");
		query.append("cem.emprise_numero, ");
		query.append("cem.emprise_adresse_debut,")
				.append("cem.emprise_adresse_fin,");
		query.append(" cc.chantier_nature, cc.chantier_num_projet_intervenant, ");
		query.append("ctv_entite_demande.*,");
		query.append("ST_AsGeoJSON(ST_MakeValid(geo.geom)) as geometryJson");

		query.append(" FROM ")
				.append(" ctv_demande cd ");
		// The emprise is joined to its demande by demande_numero, the same value insertCommon
		// stores in emprise_demande_id.
		query.append(" INNER JOIN ")
				.append(" ctv_emprise cem ")
				.append(" ON ")
				.append("cd.demande_numero = cem.emprise_demande_id");

		query.append(" INNER JOIN ").append(" ctv_chantier cc ")
				.append(" ON ")
				.append("cd.demande_chantier = cc.chantier_id");

		// Left outer join, so a demande with no matching executant entity is still reported, with
		// null entity columns.
		query.append(" LEFT OUTER JOIN ").append(" ctv_entite_demande ")
				.append(" ON ")
				.append("cd.demande_executant = ctv_entite_demande.demandeur_id");

		// Inner join: an emprise without a geometry row never appears in the result, even if the
		// function returns its id.
		query.append(" INNER JOIN ").append(" ctv_emprise_geo geo ")
				.append(" ON ").append("geo.emprise_id = cem.emprise_id");
		query.append(" WHERE ");

		query.append(" cem.emprise_id")
				.append(" IN ");
		// The excluded statuses arrive as one comma-separated string. string_to_array splits it
		// into a text array inside SQL, so a single bind parameter carries the whole list.
		query.append("(SELECT emprise_id FROM getEmprisesGeomInConflict(:debutPeriode,:finPeriode,string_to_array(:excludedStatus,','),:rayon,:demandeId) )");

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

		// Statuts de demande exclus de la detection de conflit
		StatutDemande[] statusToExclude = {StatutDemande.BROUILLON, StatutDemande.ANNULEE, StatutDemande.CLOS};
		
		sqlParameterSource.addValue("debutPeriode", debutPeriode);
		sqlParameterSource.addValue("finPeriode", finPeriode);
		sqlParameterSource.addValue("rayon", rayon);
		sqlParameterSource.addValue("demandeId", demandeId);
		// StringUtils.join uses each constant's toString. With three values a, b, c, the parameter
		// is "a,b,c", which string_to_array turns into a three-element array.
		sqlParameterSource.addValue("excludedStatus", StringUtils.join(statusToExclude,","));
		return this.namedJdbcTemplate.query( query.toString(), sqlParameterSource, new EmpriseConflitRowMapper());
	}
    
    @Override
    public void downgradeOtherEmprises(int numDemande, int numEmprise) {
    	 // Closes the gap in numbering after numEmprise: with emprises 1 to 5 and numEmprise 3,
    	 // numbers 4 and 5 become 3 and 4, and numbers 1 to 3 are not touched.
    	 String sql = "update ctv_emprise set emprise_numero = (emprise_numero - 1) where emprise_demande_id=:numDemande and emprise_numero>:numEmprise";
   	  	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
   	  	sqlParameterSource.addValue("numDemande", numDemande);
   	  	sqlParameterSource.addValue("numEmprise", numEmprise);
   	  	this.namedJdbcTemplate.update( sql,sqlParameterSource); 
	}
    
    /*
     * (non-Javadoc)
     * @see fr.paris.lutece.plugins.ctv.dao.IEmpriseDAO#updateStatut(int, fr.paris.lutece.plugins.ctv.constant.StatutEmprise)
     */
    @Override
	public void updateStatut(int empriseId, StatutEmprise statut) {
		
		// Sets one emprise's status, stored as name(). An unknown id updates no row.
		StringBuilder query = new StringBuilder();
		query.append("UPDATE ").append("ctv_emprise ");
		query.append("SET emprise_statut = :emprise_statut ");
		query.append("WHERE emprise_id = :emprise_id");
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("emprise_statut", statut.name() );
		namedParameters.addValue("emprise_id", empriseId);

		this.namedJdbcTemplate.update(query.toString(), namedParameters);
	}

    @Override    
    public void updateTagTransformeEmprise(List<Integer> selectedEmprise) {
     
   	 // Marks every listed emprise as transformed with the literal 'OUI'. The id list is expanded
   	 // into the IN clause by the named template.
   	 String sql = "update ctv_emprise set emprise_transforme = :emprise_transforme where emprise_id in (:emprise_id)";
   	  	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
   	  	sqlParameterSource.addValue("emprise_transforme", "OUI");
   	  	sqlParameterSource.addValue("emprise_id", selectedEmprise);
   	  	
   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
   }

    @Override
	public void updateDateEnMasse(List<Integer> selectedEmprise, Date dateDeDebut, Date dateDeFin) {
	// The SET clause contains only the dates that are non-null, so a null date leaves that column
	// unchanged.
	StringBuilder query = new StringBuilder("update ").append("ctv_emprise").append(" set ");

	if (dateDeDebut != null) {
	    query.append("emprise_date_debut = :emprise_date_debut ");
	}
	// The comma is added only when both assignments are present. For example, both dates give "set
	// emprise_date_debut = :emprise_date_debut ,emprise_date_fin = :emprise_date_fin where", while
	// only an end date gives "set emprise_date_fin = :emprise_date_fin where".
	if (dateDeDebut != null && dateDeFin != null) {
	    query.append(",");
	}
	if (dateDeFin != null ) {
	    query.append("emprise_date_fin = :emprise_date_fin ");
	}
	
	// condition de mise a jour sur id d'emprise
	query.append("where emprise_id in (:emprise_id)");

	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	
	// Parameters are added under the same conditions as the SQL fragments, so every placeholder in
	// the text has a value.
	if (dateDeDebut != null) { 
	    sqlParameterSource.addValue("emprise_date_debut", dateDeDebut);
	}
	if (dateDeFin != null ) {	    
		sqlParameterSource.addValue("emprise_date_fin", dateDeFin);
	}
	
	sqlParameterSource.addValue("emprise_id", selectedEmprise);

	this.namedJdbcTemplate.update(query.toString(), sqlParameterSource);
    }

	@Override
	public List<Emprise> findEmprisesFromIdsList(List<Integer> listEmprises) {
		StringBuilder query = new StringBuilder();
		// Fixed column list for a batch lookup. It includes creation and cancellation dates and
		// the map preview, but not the conference comment columns.
		query.append("SELECT emprise.emprise_forme, emprise.emprise_precision_localisation,emprise.emprise_precision_stationnement,emprise.emprise_precision_materiel,emprise.emprise_longueur_forme,emprise.emprise_largeur_forme,"
				+ " emprise.emprise_id, emprise.emprise_type,emprise.emprise_statut,emprise.emprise_vue_en_conference,emprise.emprise_transforme,"
				+ "emprise.emprise_lieux_de_depose, emprise.emprise_numero, emprise.emprise_adresse_debut,emprise.emprise_adresse_fin, emprise.emprise_date_debut, emprise.emprise_date_fin,"
				+ " ST_AsGeoJSON(geo.geom) as geom_geo_json, map_preview_data_url, emprise_longueur, emprise_hauteur, emprise_date_creation, emprise_date_annulation ");
		query.append(" FROM ").append("ctv_emprise").append(" as emprise");
		query.append(" LEFT OUTER JOIN ctv_emprise_geo as geo ON (emprise.emprise_id = geo.emprise_id)");
		// The list is expanded into one bind marker per id. Emprises without geometry are kept
		// through the left join.
		query.append(" WHERE emprise.emprise_id IN "+" (:listEmprises)");
		SqlParameterSource params = new MapSqlParameterSource("listEmprises", listEmprises);
		return this.namedJdbcTemplate.query(query.toString(), params, new EmpriseRowMapper());
	}
	
	/*
	 * (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ctv.dao.IEmpriseDAO#findEmpriseFromIdListWithDetail(java.util.List)
	 */
	@Override    
	public List<Emprise> findEmpriseFromIdListWithDetail(List<Integer> listOfEmpriseIds) {
		// The emprises come first, then one findDetailsById per emprise. For N ids that is 1 + 5N
		// queries: 3 emprises cost 16.
		List<Emprise> emprises = this.findEmprisesFromIdsList(listOfEmpriseIds);
		for (Emprise emprise : emprises) {
			// The details are attached to the Emprise objects that were just loaded, so the
			// returned list has them filled in.
			emprise.setDetails(this.findDetailsById(emprise.getEmpriseId()));
		}
		return emprises;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.paris.lutece.plugins.ctv.dao.IEmpriseDAO#updateStatutAllEmprises(int, fr.paris.lutece.plugins.ctv.constant.StatutEmprise, boolean)
	 */
	@Override
	public void updateStatutAllEmprises(int demandeId, StatutEmprise statut, boolean updateDates) {
		
		// Applies one status to every emprise of the demande. It runs in a single statement.
		StringBuilder query = new StringBuilder();
		query.append("UPDATE ").append("ctv_emprise ");
		query.append("SET emprise_statut = :emprise_statut ");
		if(updateDates){
			// With updateDates true, the declared network and road end dates are copied into their
			// gestion columns. emprise_date_fin is copied into the remise en circulation gestion
			// column. The leading comma continues the SET list after the status.
			query.append(", emprise_date_fin_travaux_reseau_gestion = emprise_date_fin_travaux_reseau,");
			query.append(" emprise_date_fin_travaux_voirie_gestion = emprise_date_fin_travaux_voirie,");
			query.append(" emprise_date_fin_remise_en_circulation_gestion = emprise_date_fin ");
		}
		// Filters by demande, so emprises of other demandes are never changed.
		query.append("WHERE emprise_demande_id = :demande_id");
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("emprise_statut", statut.name() );
		namedParameters.addValue("demande_id", demandeId );

		this.namedJdbcTemplate.update(query.toString(), namedParameters);
	}

	@Override
	public Map<String, Date> findDatesIntention(String numProjet, int empriseNumero) {
		StringBuilder query = new StringBuilder();
		query.append(" SELECT emprise_date_debut ,emprise_date_fin ");
		query.append(" FROM ").append("ctv_emprise").append(" ");
		// Links each emprise to its demande to filter on the project number and demande type.
		query.append(" LEFT JOIN ctv_demande AS dmd ON ctv_emprise.emprise_demande_id = dmd.demande_numero  ");
		query.append(" WHERE dmd.demande_num_projet = :numero_projet ");
		// The intention types are inlined as quoted literals. For types X and Y, the join with
		// "','" gives X','Y, and the surrounding quotes turn it into ('X','Y').
		query.append(" AND dmd.demande_type IN ('" + StringUtils.join(TypeDemande.getIntentionDemandeTypes(), "','") + "') ");
		query.append(" AND ctv_emprise.emprise_numero = :numero_emprise ");

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();

		sqlParameterSource.addValue("numero_projet", numProjet);
		sqlParameterSource.addValue("numero_emprise", empriseNumero);

		return this.namedJdbcTemplate.query(query.toString(), sqlParameterSource, new ResultSetExtractor<Map<String, Date>>() {
			@Override
			public Map<String, Date> extractData(ResultSet rs) throws SQLException, DataAccessException {
				Map<String, Date> map = new HashMap<>();
				// isBeforeFirst is true only when the result has rows. Only the first row is read,
				// and an empty map is returned when nothing matches.
				if (rs.isBeforeFirst()) {
					rs.next();
					// getDate returns a java.sql.Date, which is a Date subclass. The keys
					// dateDebut and dateFin are what callers must look up.
					map.put("dateDebut", rs.getDate("emprise_date_debut"));
					map.put("dateFin", rs.getDate("emprise_date_fin"));
				}
				return map;
			}
		});
	}

	@Override
	public void updateTransformationDefinitive(int demandeId) {

		// Fills the shared template with a SET clause that sets the definitive-transformation flag
		// to true on the matching intention emprises.
		String query = StringUtils.replace(this.updateTagQuery(), "#tagParameter", "emprise_transfomration_definitive = true");

		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("demande_id", demandeId);

		this.namedJdbcTemplate.update(query, namedParameters);
	}

	@Override
	public void reverseTransformationDefinitive(int demandeId) {
		
		// Same template, with the flag set to false. This is the inverse of
		// updateTransformationDefinitive for the same demande.
		String query = StringUtils.replace(this.updateTagQuery(), "#tagParameter", "emprise_transfomration_definitive = false");
		
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("demande_id", demandeId);

		this.namedJdbcTemplate.update(query, namedParameters);
	}
	
	@Override
	public void updateIntentionTransformeTag(int demandeId) {

		// Same template, resetting the intention emprises' emprise_transforme to 'NON'.
		String query = StringUtils.replace(this.updateTagQuery(), "#tagParameter", " emprise_transforme = 'NON' ");
		System.out.println(query);

		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("demande_id", demandeId);

		this.namedJdbcTemplate.update(query, namedParameters);
	}

	/**
	 * Template for an UPDATE ... FROM over intention emprises. Given an intervention demande id,
	 * it finds intention demandes of the same project number and updates their emprises whose
	 * number matches one of the intervention's emprises. For example, an intervention with
	 * emprises 1 and 2 and an intention with emprises 1, 2 and 3 updates intention emprises 1 and
	 * 2 only.
	 */
	private String updateTagQuery() {
		StringBuilder query = new StringBuilder();

		query.append("update ctv_emprise as emprise_intention ");
		// #tagParameter is a textual placeholder. Callers replace it with a SET clause before
		// running the query, and only :demande_id is bound.
		query.append("set #tagParameter ");
		query.append("from ctv_demande as intention ");
		// The intervention is matched on demande type INTERVENTION and the shared
		// demande_num_projet. Its id is fixed by :demande_id in the next join.
		query.append(
				"join ctv_demande as intervention on intervention.demande_type in ('" + TypeDemande.INTERVENTION + "') "
						+ "and intention.demande_num_projet = intervention.demande_num_projet ");
		query.append("join ctv_emprise as emprise_intervention on emprise_intervention.emprise_numero = emprise_numero"
				+ " and emprise_intervention.emprise_demande_id = intervention.demande_numero and intervention.demande_numero = :demande_id ");
		// The intention types are inlined as quoted literals in the same way as in
		// findDatesIntention.
		query.append("where intention.demande_type in ('" + StringUtils.join(TypeDemande.getIntentionDemandeTypes(), "','") + "') ");
		query.append("and emprise_intention.emprise_demande_id = intention.demande_numero ");
		query.append("and emprise_intention.emprise_numero = emprise_intervention.emprise_numero ");

		return query.toString();
	}

	@Override
	public CountEmpriseViewObject countEmpriseTransform(int demandeId) {
		StringBuilder query = new StringBuilder();

		// Counts all emprises of the demande, and separately those whose emprise_transforme is
		// 'OUI'. For example, 5 emprises with 2 marked 'OUI' give 5 and 2.
		query.append(" SELECT COUNT(emprise_id) as nbEmprisesTotal, ") ;
		query.append(" COUNT(emprise_id) FILTER(WHERE emprise_transforme = 'OUI') as nbEmprisesTransforme ");
		query.append(" FROM ctv_emprise ");
		query.append(" WHERE emprise_demande_id = :demandeId ") ;
		
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("demandeId", demandeId);
		
		// An aggregate without GROUP BY returns exactly one row, so get(0) finds it even for a
		// demande with no emprises, where both counts are 0.
		return this.namedJdbcTemplate.query(query.toString(),namedParameters, 
				CustomBeanPropertyRowMapper.newInstance(CountEmpriseViewObject.class)).get(0);
	}

	@Override
	public int traitementStatutsTravauxEnCours(){
		
		StringBuilder query = new StringBuilder();

		// Scheduled transition: emprises with status SIGNE whose start date has passed move to
		// TRAVAUX_EN_COURS. Only emprises of OCCUPATION or INTERVENTION demandes are affected.
		query.append("UPDATE ctv_emprise as emprise ");
		query.append("SET emprise_statut = '" + StatutEmprise.TRAVAUX_EN_COURS + "' ");
		query.append("FROM ctv_demande as demande ");
		query.append("WHERE emprise_date_debut <= NOW() ");
		query.append("AND emprise.emprise_demande_id = demande.demande_numero ");
		query.append("AND demande.demande_type IN ('" + TypeDemande.OCCUPATION + "','" + TypeDemande.INTERVENTION + "') ");
		query.append("AND emprise.emprise_statut = '" + StatutEmprise.SIGNE + "' ");

		// batchUpdate with one statement returns a one-element array. Element 0 is the number of
		// emprises switched.
		return this.jdbcTemplate.batchUpdate(query.toString())[0];

	}

	@Override
	public List<EmpriseId> findEmpriseFouilleForGarantie(String delaiAccepationFinTravauxFouille) {

		StringBuilder query = new StringBuilder();

		// Finds intervention emprises with status REMISE_EN_CIRCULATION under a FOUILLE
		// authorisation once the declared circulation end plus the delay has been reached.
		query.append("select emprise_id ");
		query.append("FROM ctv_demande as demande, ctv_infos_superviseur as infos, "
				+ "ctv_fin_travaux as fin_travaux, ctv_emprise as emprise ");
		// The delay string is concatenated with ' day' and cast to an interval. For example, "30"
		// becomes '30 day', and the row qualifies when the declared date plus 30 days is at or
		// before now.
		query.append("WHERE (fin_travaux.fin_travaux_circulation_declaree + CAST(:delaiAccepationFinTravauxFouille || ' day' AS interval)) <= NOW() ");
		query.append("AND infos.infos_superviseur_demande_id = demande.demande_numero ");
		query.append("AND fin_travaux.fin_travaux_emprise_id = emprise.emprise_id ");
		query.append("AND emprise.emprise_demande_id = demande.demande_numero ");
		query.append("AND demande.demande_type = '" + TypeDemande.INTERVENTION + "' ");
		query.append("AND emprise.emprise_statut = '" + StatutEmprise.REMISE_EN_CIRCULATION + "' ");
		query.append("AND infos.infos_superviseur_type_autorisation = '" + InfosSuperviseur.AutorisationIntervention.FOUILLE + "' ");

		SqlParameterSource params = new MapSqlParameterSource("delaiAccepationFinTravauxFouille", delaiAccepationFinTravauxFouille);

		return this.namedJdbcTemplate.query(query.toString(), params, 
				CustomBeanPropertyRowMapper.newInstance(EmpriseId.class, "ctv_emprise"));
	}

	@Override
	public void updateStatut(List<Integer> empriseIds, StatutEmprise statut) {
		
		StringBuilder query = new StringBuilder();
		query.append("UPDATE ").append("ctv_emprise ");
		query.append("SET emprise_statut = :emprise_statut ");
		// The ids are joined into the SQL text. For example, [4, 7, 9] gives IN (4,7,9). Only the
		// status is a bound parameter.
		query.append("WHERE emprise_id IN (" + StringUtils.join(empriseIds, ',') + ")");
		MapSqlParameterSource namedParameters = new MapSqlParameterSource();
		namedParameters.addValue("emprise_statut", statut.name() );

		this.namedJdbcTemplate.update(query.toString(), namedParameters);
	}
	
	@Override
	public List<EmpriseId> findEmpriseGarantieRemiseEnCirculation() {

		StringBuilder query = new StringBuilder();
		
		// Finds emprises still in GARANTIE whose guarantee period has run out. The period in years
		// is read from the core_datastore entry with the key shown below.
		query.append("select emprise_id ");
		query.append("FROM ctv_demande as demande, ");
		query.append("core_datastore  as datastore,ctv_fin_travaux as fin_travaux, ");
		query.append("ctv_emprise as emprise ");
		query.append("WHERE datastore.entity_key = 'parametre.numeric.intervention.occupation.duree.garantie' ");
		// The stored value is cast to an integer and multiplied by a one-year interval. For
		// example, a value of 2 selects rows whose declared date plus 2 years is strictly before
		// now.
		query.append("AND (fin_travaux.fin_travaux_circulation_declaree + interval '1' year * datastore.entity_value::integer) < NOW() ");
		query.append("AND fin_travaux.fin_travaux_emprise_id = emprise.emprise_id ");
		query.append("AND emprise.emprise_demande_id = demande.demande_numero ");
		query.append("AND demande.demande_type IN ('" + TypeDemande.INTERVENTION + "', '" + TypeDemande.OCCUPATION + "') ");
		query.append("AND emprise.emprise_statut = '" + StatutEmprise.GARANTIE + "' ");

		// Empty source: every value in this query is either inlined or read from the database.
		SqlParameterSource params = new MapSqlParameterSource();

		return this.namedJdbcTemplate.query(query.toString(), params, 
				CustomBeanPropertyRowMapper.newInstance(EmpriseId.class, "ctv_emprise"));
	}

	 @Override
	public void updateStatusEnMasse(List<Integer> selectedEmpriseIds, StatutEmprise statutEmprise) {

		 // Bulk status change over an expanded id list.
		 String sql = "update ctv_emprise set emprise_statut = :emprise_statut where emprise_id in (:emprise_id)";
	   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	   	// The status is stored as toString() here, while updateStatut stores name(). The two agree
	   	// only if StatutEmprise does not override toString.
	   	sqlParameterSource.addValue("emprise_statut", statutEmprise.toString());
	   	sqlParameterSource.addValue("emprise_id", selectedEmpriseIds);
	   	
	   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
	   	
	}

	@Override
	public void updateCommentaireDemandeur(int empriseId, String commentaire) {
		
		 // Overwrites the applicant comment. A null comment clears it.
		 String sql = "update ctv_emprise set emprise_commentaire_demandeur = :commentaire where emprise_id = :emprise_id";
	   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	   	sqlParameterSource.addValue("commentaire", commentaire);
	   	sqlParameterSource.addValue("emprise_id", empriseId);
	   	
	   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
		
	}

	@Override
	public void updateCommentaireInstructeur(int empriseId, String commentaire) {
		 // Overwrites the instructor comment, with the same null behaviour as the applicant
		 // comment.
		 String sql = "update ctv_emprise set emprise_commentaire_instructeur = :commentaire where emprise_id = :emprise_id";
		   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		   	sqlParameterSource.addValue("commentaire", commentaire);
		   	sqlParameterSource.addValue("emprise_id", empriseId);
		   	
		   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
		
	}

	@Override
	public void updateCommentaireConferenceRead(boolean isCommentaireConferenceRead, int empriseId) {
		// Stores the read flag of the conference comment for one emprise.
		String sql = "update ctv_emprise set emprise_is_commentaire_conference_read = :emprise_is_commentaire_conference_read where emprise_id = :emprise_id";
	   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	   	sqlParameterSource.addValue("emprise_is_commentaire_conference_read", isCommentaireConferenceRead);
	   	sqlParameterSource.addValue("emprise_id", empriseId);
	   	
	   	 this.namedJdbcTemplate.update( sql,sqlParameterSource);
		
	}

	@Override
	public void insertDateSoumission(int empriseId, Date date) {
		// Despite the method name, this updates the existing row's submission date. No row is
		// created, and an unknown id changes nothing.
		String sql = "update ctv_emprise set emprise_date_de_soumission = :date_de_soumission where emprise_id = :emprise_id";
		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		sqlParameterSource.addValue("date_de_soumission", date);
		sqlParameterSource.addValue("emprise_id", empriseId);
	   	
		this.namedJdbcTemplate.update( sql,sqlParameterSource);
		
	}

	@Override
	public void updateEmpriseConference(Emprise emprise) {
		// The start and end dates and the conference comment are always written, so null values
		// clear those columns.
		StringBuilder sql = new StringBuilder("update ctv_emprise set ");
		sql.append("emprise_date_debut = :emprise_date_debut, ");
		sql.append(" emprise_date_fin = :emprise_date_fin, ");
		sql.append(" emprise_commentaire_conference = :emprise_commentaire_conference ");

		// Status, last conference date, freeze date and vue en conference are added only when
		// non-null, so a null leaves the stored value as it is.
		if(emprise.getEmpriseStatut() != null){
			sql.append(", emprise_statut = :emprise_statut ");
		}
		if(emprise.getEmpriseDateDerniereConference() != null){
			sql.append(", emprise_date_derniere_conference = :emprise_date_derniere_conference ");
		}
		if(emprise.getEmpriseDateDeGel() != null){
			sql.append(", emprise_date_de_gel = :emprise_date_de_gel ");
		}
		if(emprise.getEmpriseVueEnConference() != null){
			sql.append(", emprise_vue_en_conference = :emprise_vue_en_conference ");
		}

		sql.append("where emprise_id = :emprise_id");
	   	MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
	   	sqlParameterSource.addValue("emprise_id", emprise.getEmpriseId());
	   	sqlParameterSource.addValue("emprise_date_debut", emprise.getEmpriseDateDebut());
	   	sqlParameterSource.addValue("emprise_date_fin", emprise.getEmpriseDateFin());
	   	sqlParameterSource.addValue("emprise_commentaire_conference", emprise.getEmpriseCommentaireConference());

		// Each optional parameter is added under the same non-null test as its SQL fragment.
		// Because the parameters are named, their order here does not need to match the clause
		// order.
		if(emprise.getEmpriseStatut() != null){
			sqlParameterSource.addValue("emprise_statut", emprise.getEmpriseStatut().name());
		}
	   	if(emprise.getEmpriseVueEnConference() != null){
			sqlParameterSource.addValue("emprise_vue_en_conference", emprise.getEmpriseVueEnConference());
		}
		if(emprise.getEmpriseDateDerniereConference() != null){
			sqlParameterSource.addValue("emprise_date_derniere_conference", emprise.getEmpriseDateDerniereConference());
		}
		if(emprise.getEmpriseDateDeGel() != null){
			sqlParameterSource.addValue("emprise_date_de_gel", emprise.getEmpriseDateDeGel());
		}

	   	this.namedJdbcTemplate.update(sql.toString(), sqlParameterSource);
	}

	@Override
	public void updateAnnulationData(int empriseId, String motifAnnulationEmprise, String commentaireAnnulationEmprise, int userId)
	{
		// Records why, by whom and when an emprise was cancelled. The cancellation timestamp is
		// the application clock at call time.
		StringBuilder sql = new StringBuilder("update ctv_emprise set ");
		sql.append("emprise_motif_annulation = :emprise_motif_annulation, ");
		sql.append("emprise_commentaire_annulation = :emprise_commentaire_annulation, ");
		sql.append("emprise_annulateur_user_id= :emprise_annulateur, ");
		sql.append("emprise_date_annulation = :emprise_date_annulation ");
		sql.append("where emprise_id = :emprise_id");

		MapSqlParameterSource sqlParameterSource = new MapSqlParameterSource();
		sqlParameterSource.addValue("emprise_id", empriseId);
		sqlParameterSource.addValue("emprise_motif_annulation", motifAnnulationEmprise);
		sqlParameterSource.addValue("emprise_commentaire_annulation", commentaireAnnulationEmprise);
		sqlParameterSource.addValue("emprise_annulateur", userId);
		// The new Date is taken here, so any date held on the caller's side is ignored.
		sqlParameterSource.addValue("emprise_date_annulation", new Date());

		this.namedJdbcTemplate.update(sql.toString(), sqlParameterSource);
	}

}
