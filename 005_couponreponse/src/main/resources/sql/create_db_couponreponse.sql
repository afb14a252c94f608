--
-- Tables of the couponreponse part (MariaDB / MySQL). Re-runnable: each table is dropped then created.
-- Columns that the single-row inserts do not fill accept NULL (SimpleJdbcInsert sends NULL for them).
--

DROP TABLE IF EXISTS coupon_reponse_temp_extraction_maj;
DROP TABLE IF EXISTS coupon_reponse_enfant_referent;
DROP TABLE IF EXISTS coupon_reponse_referent;
DROP TABLE IF EXISTS coupon_reponse_enfant;
DROP TABLE IF EXISTS coupon_reponse_referentiel;

CREATE TABLE coupon_reponse_enfant (
    id BIGINT NOT NULL AUTO_INCREMENT,
    ben_code VARCHAR(50) NULL,
    fl_carte TINYINT NULL,
    date_maj_fl_carte DATETIME NULL,
    fl_extrait BOOLEAN NULL,
    date_maj_fl_extrait DATETIME NULL,
    nom VARCHAR(255) NULL,
    prenom VARCHAR(255) NULL,
    date_naissance DATE NULL,
    sexe VARCHAR(10) NULL,
    date_creation DATETIME NULL,
    date_maj DATETIME NULL,
    numero_voie VARCHAR(50) NULL,
    libelle_voie VARCHAR(255) NULL,
    complement_adresse VARCHAR(255) NULL,
    complement_adresse2 VARCHAR(255) NULL,
    code_postale VARCHAR(10) NULL,
    localite VARCHAR(255) NULL,
    fl_adresse BOOLEAN NULL,
    date_maj_fl_adresse DATETIME NULL,
    updated_by_last_import BOOLEAN NULL,
    PRIMARY KEY (id),
    KEY idx_coupon_reponse_enfant_ben_code (ben_code)
);

CREATE TABLE coupon_reponse_referent (
    id BIGINT NOT NULL AUTO_INCREMENT,
    res_id INT NULL,
    civilite VARCHAR(50) NULL,
    nom VARCHAR(255) NULL,
    prenom VARCHAR(255) NULL,
    date_creation DATETIME NULL,
    date_maj DATETIME NULL,
    numero_voie VARCHAR(50) NULL,
    libelle_voie VARCHAR(255) NULL,
    complement_adresse VARCHAR(255) NULL,
    complement_adresse2 VARCHAR(255) NULL,
    code_postale VARCHAR(10) NULL,
    localite VARCHAR(255) NULL,
    fl_adresse BOOLEAN NULL,
    date_maj_fl_adresse DATETIME NULL,
    PRIMARY KEY (id),
    KEY idx_coupon_reponse_referent_res_id (res_id)
);

CREATE TABLE coupon_reponse_enfant_referent (
    id_enfant BIGINT NOT NULL,
    id_referent BIGINT NOT NULL,
    res_id INT NULL,
    ben_code VARCHAR(50) NULL,
    date_maj DATETIME NULL,
    fl_envoie_courrier BOOLEAN NULL,
    date_fl_envoie_courrier DATETIME NULL,
    PRIMARY KEY (id_enfant, id_referent),
    KEY idx_coupon_reponse_enfant_referent_ref (id_referent),
    CONSTRAINT fk_coupon_reponse_er_enfant FOREIGN KEY (id_enfant) REFERENCES coupon_reponse_enfant (id),
    CONSTRAINT fk_coupon_reponse_er_referent FOREIGN KEY (id_referent) REFERENCES coupon_reponse_referent (id)
);

-- Ids of the children to flag as extracted; filled and emptied by each extraction update.
CREATE TABLE coupon_reponse_temp_extraction_maj (
    id_enfant BIGINT NOT NULL
);

-- Code lists: one row per code of a list (referentiel).
CREATE TABLE coupon_reponse_referentiel (
    referentiel VARCHAR(50) NOT NULL,
    code VARCHAR(50) NOT NULL,
    libelle_court VARCHAR(255) NULL,
    libelle_long VARCHAR(1000) NULL,
    PRIMARY KEY (referentiel, code)
);
