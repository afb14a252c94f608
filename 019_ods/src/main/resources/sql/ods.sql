-- Schema of the ODS plug-in (MariaDB). Tables are kept from one start to the next.

CREATE TABLE IF NOT EXISTS ods_groupe (
    id_groupe INT NOT NULL,
    nom_groupe VARCHAR(255) NOT NULL,
    nom_complet VARCHAR(255),
    actif BOOLEAN DEFAULT TRUE NOT NULL,
    PRIMARY KEY (id_groupe)
);

CREATE TABLE IF NOT EXISTS ods_elu (
    id_elu INT NOT NULL,
    id_groupe INT,
    civilite VARCHAR(10) NOT NULL,
    nom_elu VARCHAR(255) NOT NULL,
    prenom_elu VARCHAR(255) NOT NULL,
    actif BOOLEAN DEFAULT TRUE NOT NULL,
    ods_id_elu INT,
    PRIMARY KEY (id_elu),
    FOREIGN KEY (id_groupe) REFERENCES ods_groupe (id_groupe),
    FOREIGN KEY (ods_id_elu) REFERENCES ods_elu (id_elu)
);

CREATE TABLE IF NOT EXISTS ods_formation_conseil (
    id_formation_conseil INT NOT NULL,
    libelle_formation_conseil VARCHAR(255) NOT NULL,
    PRIMARY KEY (id_formation_conseil)
);

CREATE TABLE IF NOT EXISTS ods_type_ordre_jour (
    id_type_odj INT NOT NULL,
    libelle_type_odj VARCHAR(255) NOT NULL,
    PRIMARY KEY (id_type_odj)
);

CREATE TABLE IF NOT EXISTS ods_categorie_deliberation (
    id_categorie INT NOT NULL,
    libelle_categorie VARCHAR(255) NOT NULL,
    PRIMARY KEY (id_categorie)
);

CREATE TABLE IF NOT EXISTS ods_direction (
    id_direction INT NOT NULL,
    code VARCHAR(50) NOT NULL,
    libelle VARCHAR(255),
    actif BOOLEAN DEFAULT TRUE NOT NULL,
    PRIMARY KEY (id_direction)
);

CREATE TABLE IF NOT EXISTS ods_utilisateur (
    id_utilisateur VARCHAR(255) NOT NULL,
    mail_copie_1 VARCHAR(255),
    mail_copie_2 VARCHAR(255),
    PRIMARY KEY (id_utilisateur)
);

CREATE TABLE IF NOT EXISTS ods_fichier_physique (
    id_fichier INT NOT NULL,
    donnees LONGBLOB,
    PRIMARY KEY (id_fichier)
);

CREATE TABLE IF NOT EXISTS ods_fichier (
    id_document INT NOT NULL,
    nom VARCHAR(255) NOT NULL,
    extension VARCHAR(10),
    id_fichier INT,
    PRIMARY KEY (id_document),
    FOREIGN KEY (id_fichier) REFERENCES ods_fichier_physique (id_fichier)
);

CREATE TABLE IF NOT EXISTS ods_modele_ordre_jour (
    id_modele INT NOT NULL,
    id_fichier INT,
    id_type_odj INT,
    ods_id_fichier INT,
    id_formation_conseil INT,
    titre VARCHAR(255),
    PRIMARY KEY (id_modele),
    FOREIGN KEY (id_fichier) REFERENCES ods_fichier_physique (id_fichier),
    FOREIGN KEY (id_type_odj) REFERENCES ods_type_ordre_jour (id_type_odj),
    FOREIGN KEY (ods_id_fichier) REFERENCES ods_fichier_physique (id_fichier),
    FOREIGN KEY (id_formation_conseil) REFERENCES ods_formation_conseil (id_formation_conseil)
);

CREATE TABLE IF NOT EXISTS ods_seance (
    id_seance INT NOT NULL,
    date_seance DATETIME NOT NULL,
    date_fin_seance DATETIME,
    date_publication DATETIME,
    taille_archive BIGINT,
    PRIMARY KEY (id_seance)
);

CREATE TABLE IF NOT EXISTS ods_seance_extension (
    id_seance INT NOT NULL,
    type_seance INT NOT NULL,
    id_formation_conseil INT,
    PRIMARY KEY (id_seance),
    FOREIGN KEY (id_seance) REFERENCES ods_seance (id_seance) ON DELETE CASCADE,
    FOREIGN KEY (id_formation_conseil) REFERENCES ods_formation_conseil (id_formation_conseil)
);

CREATE TABLE IF NOT EXISTS ods_odj (
    id_odj INT NOT NULL,
    id_seance INT NOT NULL,
    id_type_odj INT NOT NULL,
    PRIMARY KEY (id_odj),
    FOREIGN KEY (id_seance) REFERENCES ods_seance (id_seance),
    FOREIGN KEY (id_type_odj) REFERENCES ods_type_ordre_jour (id_type_odj)
);

CREATE TABLE IF NOT EXISTS ods_entree_ordre_jour (
    id_entree INT NOT NULL,
    id_odj INT NOT NULL,
    id_entite INT NOT NULL,
    id_type_entite INT NOT NULL,
    PRIMARY KEY (id_entree),
    FOREIGN KEY (id_odj) REFERENCES ods_odj (id_odj)
);

INSERT IGNORE INTO ods_groupe (id_groupe, nom_groupe, nom_complet, actif) VALUES
    (1, 'GA', 'Groupe A', TRUE),
    (2, 'GB', 'Groupe B', TRUE),
    (3, 'GC', 'Groupe C (dissous)', FALSE);

INSERT IGNORE INTO ods_formation_conseil (id_formation_conseil, libelle_formation_conseil) VALUES
    (1, 'Conseil municipal'),
    (2, 'Conseil général');

INSERT IGNORE INTO ods_type_ordre_jour (id_type_odj, libelle_type_odj) VALUES
    (1, 'Ordre du jour'),
    (2, 'Ordre du jour des projets de délibération');

-- The acts follow-up. No foreign key: sessions and documents are removed by other screens.
CREATE TABLE IF NOT EXISTS ods_acte (
    id_acte INT NOT NULL,
    id_pdd INT NOT NULL,
    type_pdd VARCHAR(50),
    arrondissement INT DEFAULT 0 NOT NULL,
    reference VARCHAR(255) NOT NULL,
    objet VARCHAR(1000) NOT NULL,
    id_seance INT NOT NULL,
    id_document INT,
    etat INT NOT NULL,
    mode_transmission VARCHAR(20),
    identifiant_transmission VARCHAR(255),
    date_transmission DATETIME,
    date_reception DATETIME,
    motif VARCHAR(1000),
    PRIMARY KEY (id_acte)
);

-- Saved searches, and the documents that the search shows and indexes. ods_pdd, ods_voeu_amendement,
-- ods_deliberation_designation hold only the columns the search needs (the search reads ods_arrete of the arrêtés
-- screens below); ods_fichier_seance gives a file its session and PDD (none for the other documents). No foreign key, so that each table can be emptied alone.
CREATE TABLE IF NOT EXISTS ods_requete_utilisateur (
    id_requete INT NOT NULL,
    nom_utilisateur VARCHAR(255) NOT NULL,
    type_requete VARCHAR(20) NOT NULL,
    champ_recherche VARCHAR(255),
    types_document VARCHAR(100),
    recherche_archive BOOLEAN DEFAULT FALSE NOT NULL,
    notifie BOOLEAN DEFAULT FALSE NOT NULL,
    PRIMARY KEY (id_requete)
);

CREATE TABLE IF NOT EXISTS ods_pdd (
    id_pdd INT NOT NULL,
    reference VARCHAR(50) NOT NULL,
    objet VARCHAR(1024),
    type_pdd VARCHAR(20) NOT NULL,
    id_seance INT NOT NULL,
    id_formation_conseil INT,
    PRIMARY KEY (id_pdd)
);

CREATE TABLE IF NOT EXISTS ods_voeu_amendement (
    id_voeu_amendement INT NOT NULL,
    reference VARCHAR(50) NOT NULL,
    objet VARCHAR(1024),
    type_va VARCHAR(20) NOT NULL,
    id_seance INT NOT NULL,
    PRIMARY KEY (id_voeu_amendement)
);

CREATE TABLE IF NOT EXISTS ods_fichier_seance (
    id_document INT NOT NULL,
    id_seance INT NOT NULL,
    id_pdd INT,
    PRIMARY KEY (id_document)
);

CREATE TABLE IF NOT EXISTS ods_deliberation_designation (
    id_deliberation INT NOT NULL,
    id_fichier_or INT,
    id_fichier_sc INT NOT NULL,
    id_formation_conseil INT NOT NULL,
    id_categorie INT NOT NULL,
    id_seance INT NOT NULL,
    PRIMARY KEY (id_deliberation)
);

-- Arrêtés, lists of members present, other document templates and their history. Their rows go with
-- the session or the file they hang on, so that deleting those is never blocked.
CREATE TABLE IF NOT EXISTS ods_arrete (
    id_arrete INT NOT NULL AUTO_INCREMENT,
    intitule VARCHAR(255) NOT NULL,
    id_seance INT NOT NULL,
    id_formation_conseil INT,
    id_categorie INT,
    id_fichier_or INT NOT NULL,
    id_fichier_sc INT,
    publie BOOLEAN DEFAULT FALSE NOT NULL,
    date_publication DATETIME,
    PRIMARY KEY (id_arrete),
    FOREIGN KEY (id_seance) REFERENCES ods_seance (id_seance) ON DELETE CASCADE,
    FOREIGN KEY (id_formation_conseil) REFERENCES ods_formation_conseil (id_formation_conseil) ON DELETE SET NULL,
    FOREIGN KEY (id_categorie) REFERENCES ods_categorie_deliberation (id_categorie) ON DELETE SET NULL,
    FOREIGN KEY (id_fichier_or) REFERENCES ods_fichier (id_document) ON DELETE CASCADE,
    FOREIGN KEY (id_fichier_sc) REFERENCES ods_fichier (id_document) ON DELETE SET NULL
);

CREATE TABLE IF NOT EXISTS ods_liste_membre_present (
    id_liste_membre_present INT NOT NULL AUTO_INCREMENT,
    intitule VARCHAR(255) NOT NULL,
    id_seance INT NOT NULL,
    id_fichier INT NOT NULL,
    publie BOOLEAN DEFAULT FALSE NOT NULL,
    date_publication DATETIME,
    date_finalisation DATETIME,
    PRIMARY KEY (id_liste_membre_present),
    FOREIGN KEY (id_seance) REFERENCES ods_seance (id_seance) ON DELETE CASCADE,
    FOREIGN KEY (id_fichier) REFERENCES ods_fichier (id_document) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS ods_autre_modele (
    id_autre_modele INT NOT NULL AUTO_INCREMENT,
    intitule VARCHAR(255) NOT NULL,
    id_fichier INT NOT NULL,
    PRIMARY KEY (id_autre_modele),
    FOREIGN KEY (id_fichier) REFERENCES ods_fichier (id_document) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS ods_historique (
    id_historique INT NOT NULL AUTO_INCREMENT,
    type_objet VARCHAR(50) NOT NULL,
    id_objet INT NOT NULL,
    date_action DATETIME NOT NULL,
    action VARCHAR(50) NOT NULL,
    utilisateur VARCHAR(255),
    PRIMARY KEY (id_historique)
);
