--
-- Schema of the works and occupation requests (PostgreSQL + PostGIS). Re-runnable.
--
CREATE EXTENSION IF NOT EXISTS postgis;

CREATE TABLE IF NOT EXISTS ctv_chantier (
    chantier_id SERIAL PRIMARY KEY,
    chantier_nature VARCHAR(255),
    chantier_num_projet_intervenant VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ctv_demande (
    demande_numero SERIAL PRIMARY KEY,
    demande_type VARCHAR(50),
    demande_statut VARCHAR(50),
    demande_num_projet VARCHAR(255),
    demande_chantier INT,
    demande_demandeur INT,
    demande_executant INT
);

CREATE TABLE IF NOT EXISTS ctv_entite_demande (
    demandeur_id SERIAL PRIMARY KEY,
    type_entite VARCHAR(50),
    profil_entite VARCHAR(50),
    raison_sociale VARCHAR(255),
    siren_siret VARCHAR(14),
    reprensentant_titre VARCHAR(50),
    reprensentant_nom VARCHAR(255),
    reprensentant_prenom VARCHAR(255),
    adresse_numero VARCHAR(10),
    adresse_voie VARCHAR(255),
    adresse_ville VARCHAR(255),
    adresse_code_postal VARCHAR(5),
    adresse_pays VARCHAR(255),
    contact_tel_fixe VARCHAR(20),
    contact_tel_portable VARCHAR(20),
    contact_courriel VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS ctv_emprise (
    emprise_id SERIAL PRIMARY KEY,
    emprise_demande_id INT,
    emprise_numero INT,
    emprise_type VARCHAR(50),
    emprise_statut VARCHAR(50),
    emprise_vue_en_conference VARCHAR(3),
    emprise_transforme VARCHAR(3),
    emprise_transfomration_definitive BOOLEAN,
    emprise_lieux_de_depose TEXT,
    emprise_adresse_debut VARCHAR(255),
    emprise_adresse_fin VARCHAR(255),
    emprise_face_a_adresse BOOLEAN,
    emprise_longueur NUMERIC,
    emprise_largeur NUMERIC,
    emprise_hauteur NUMERIC,
    emprise_forme VARCHAR(255),
    emprise_longueur_forme NUMERIC,
    emprise_largeur_forme NUMERIC,
    emprise_precision_materiel TEXT,
    emprise_precision_stationnement TEXT,
    emprise_precision_localisation TEXT,
    emprise_commentaire_instructeur TEXT,
    emprise_commentaire_demandeur TEXT,
    emprise_commentaire_installation TEXT,
    emprise_commentaire_conference TEXT,
    emprise_is_commentaire_conference_read BOOLEAN,
    emprise_motif_annulation VARCHAR(255),
    emprise_commentaire_annulation TEXT,
    emprise_annulateur_user_id INT,
    map_preview_data_url TEXT,
    emprise_date_creation TIMESTAMP,
    emprise_date_debut TIMESTAMP,
    emprise_date_fin TIMESTAMP,
    emprise_date_fin_travaux_reseau TIMESTAMP,
    emprise_date_fin_travaux_voirie TIMESTAMP,
    emprise_date_fin_travaux_reseau_gestion TIMESTAMP,
    emprise_date_fin_travaux_voirie_gestion TIMESTAMP,
    emprise_date_fin_remise_en_circulation_gestion TIMESTAMP,
    emprise_date_fin_travaux_reseau_acceptee TIMESTAMP,
    emprise_date_fin_travaux_voirie_acceptee TIMESTAMP,
    emprise_date_fin_remise_en_circulation_acceptee TIMESTAMP,
    emprise_date_de_gel TIMESTAMP,
    emprise_date_de_soumission TIMESTAMP,
    emprise_date_derniere_conference TIMESTAMP,
    emprise_date_annulation TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ctv_emprise_geo (
    emprise_id INT,
    geom GEOMETRY
);

CREATE TABLE IF NOT EXISTS ctv_emprise_materiel (
    materiel_emprise_id INT,
    materiel_type VARCHAR(50),
    materiel_nombre INT
);

CREATE TABLE IF NOT EXISTS ctv_emprise_configuration_specifique (
    configuration_specifique_emprise_id INT,
    configuration_specifique_type VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS ctv_emprise_zone_stationnement (
    zone_stationnement_emprise_id INT,
    zone_stationnement_type VARCHAR(50),
    zone_stationnement_longueur NUMERIC
);

CREATE TABLE IF NOT EXISTS ctv_emprise_localisation (
    localisation_emprise_id INT,
    localisation_type VARCHAR(50),
    localisation_longueur NUMERIC
);

CREATE TABLE IF NOT EXISTS ctv_emprise_echafaudage (
    echafaudage_emprise_id INT,
    echafaudage_type VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS ctv_fin_travaux (
    fin_travaux_id SERIAL PRIMARY KEY,
    fin_travaux_emprise_id INT,
    fin_travaux_reseaux_declaree TIMESTAMP,
    fin_travaux_voirie_declaree TIMESTAMP,
    fin_travaux_circulation_declaree TIMESTAMP,
    fin_travaux_reseaux_horodatage_declaration TIMESTAMP,
    fin_travaux_voirie_horodatage_declaration TIMESTAMP,
    fin_travaux_circulation_horodatage_declaration TIMESTAMP,
    fin_travaux_reseaux_horodatage_validation TIMESTAMP,
    fin_travaux_voirie_horodatage_validation TIMESTAMP,
    fin_travaux_circulation_horodatage_validation TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ctv_email_config (
    email_id INT PRIMARY KEY,
    title VARCHAR(255),
    subject VARCHAR(255),
    sender VARCHAR(255),
    sender_email VARCHAR(255),
    recipients_cc VARCHAR(1024),
    recipients_bcc VARCHAR(1024),
    message TEXT
);

CREATE TABLE IF NOT EXISTS ctv_infos_superviseur (
    infos_superviseur_id SERIAL PRIMARY KEY,
    infos_superviseur_demande_id INT,
    infos_superviseur_autorisation VARCHAR(50),
    infos_superviseur_type_autorisation VARCHAR(50),
    infos_superviseur_intervention VARCHAR(50),
    infos_superviseur_roc VARCHAR(50),
    infos_superviseur_commentaire TEXT,
    infos_superviseur_commentaire_saisine TEXT,
    infos_superviseur_instructeur_id INT,
    infos_superviseur_superviseur_id INT,
    infos_superviseur_date_instruction TIMESTAMP,
    infos_superviseur_date_signature TIMESTAMP,
    infos_superviseur_commentaire_demandeur TEXT,
    infos_superviseur_commentaire_interne TEXT,
    infos_superviseur_prescription_particuliere TEXT,
    infos_superviseur_date_roc TIMESTAMP
);

CREATE TABLE IF NOT EXISTS ctv_prolongation (
    prolongation_id SERIAL PRIMARY KEY,
    prolongation_emprise_id INT,
    prolongation_numero INT,
    prolongation_statut VARCHAR(50),
    prolongation_date_demande TIMESTAMP,
    prolongation_date_fin TIMESTAMP,
    prolongation_commentaire TEXT
);

CREATE TABLE IF NOT EXISTS ctv_referentiel (
    id SERIAL PRIMARY KEY,
    value VARCHAR(255),
    active BOOLEAN,
    occupation BOOLEAN,
    intention_intervention BOOLEAN,
    type VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS ctv_saisine (
    saisine_id SERIAL PRIMARY KEY,
    saisine_demande_id INT,
    saisine_type VARCHAR(50),
    saisine_date TIMESTAMP,
    saisine_commentaire TEXT
);

--
-- Emprises of other demandes whose period meets [debut, fin], whose demande status is not
-- excluded, and whose geometry lies within rayon metres of a geometry of the demande's emprises.
--
CREATE OR REPLACE FUNCTION getEmprisesGeomInConflict(p_debut TIMESTAMP, p_fin TIMESTAMP, p_statuts_exclus TEXT[], p_rayon DOUBLE PRECISION, p_demande INT)
RETURNS TABLE (emprise_id INT) AS $$
    SELECT DISTINCT autre.emprise_id
    FROM ctv_emprise propre
    JOIN ctv_emprise_geo propre_geo ON propre_geo.emprise_id = propre.emprise_id
    JOIN ctv_emprise_geo autre_geo ON ST_DWithin(propre_geo.geom::geography, autre_geo.geom::geography, p_rayon)
    JOIN ctv_emprise autre ON autre.emprise_id = autre_geo.emprise_id
    JOIN ctv_demande demande ON demande.demande_numero = autre.emprise_demande_id
    WHERE propre.emprise_demande_id = p_demande
    AND autre.emprise_demande_id <> p_demande
    AND COALESCE(demande.demande_statut, '') <> ALL (p_statuts_exclus)
    AND autre.emprise_date_debut <= p_fin
    AND autre.emprise_date_fin >= p_debut
$$ LANGUAGE sql STABLE;

--
-- Core datastore (stand-in data): the guarantee length, in years, of intervention and
-- occupation emprises.
--
CREATE TABLE IF NOT EXISTS core_datastore (
    entity_key VARCHAR(255) PRIMARY KEY,
    entity_value TEXT
);

INSERT INTO core_datastore (entity_key, entity_value)
VALUES ('parametre.numeric.intervention.occupation.duree.garantie', '1')
ON CONFLICT (entity_key) DO NOTHING;
