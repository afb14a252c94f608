--
-- Stored procedures called by ReferentDaoImpl (MariaDB / MySQL). Re-runnable.
-- Each statement ends with a line holding $$ only: load it with $$ as the statement separator
-- (or, in the mysql client, after DELIMITER $$).
-- p_enfant_ids is a comma-separated list of child ids ("12,7") or NULL; each listed child that
-- exists and is not yet linked to the referent gets a link.
--

DROP PROCEDURE IF EXISTS batch_create_referent
$$

CREATE PROCEDURE batch_create_referent(
    IN p_res_id INT, IN p_civilite VARCHAR(50), IN p_nom VARCHAR(255), IN p_prenom VARCHAR(255),
    IN p_date_creation DATETIME, IN p_date_maj DATETIME, IN p_numero_voie VARCHAR(50),
    IN p_libelle_voie VARCHAR(255), IN p_complement_adresse VARCHAR(255), IN p_complement_adresse2 VARCHAR(255),
    IN p_code_postale VARCHAR(10), IN p_localite VARCHAR(255), IN p_fl_adresse BOOLEAN,
    IN p_date_maj_fl_adresse DATETIME, IN p_enfant_ids TEXT )
BEGIN
    DECLARE v_id_referent BIGINT;
    INSERT INTO coupon_reponse_referent ( res_id, civilite, nom, prenom, date_creation, date_maj, numero_voie,
        libelle_voie, complement_adresse, complement_adresse2, code_postale, localite, fl_adresse, date_maj_fl_adresse )
    VALUES ( p_res_id, p_civilite, p_nom, p_prenom, p_date_creation, p_date_maj, p_numero_voie,
        p_libelle_voie, p_complement_adresse, p_complement_adresse2, p_code_postale, p_localite, p_fl_adresse, p_date_maj_fl_adresse );
    SET v_id_referent = LAST_INSERT_ID( );
    INSERT INTO coupon_reponse_enfant_referent ( id_enfant, id_referent, res_id, ben_code, date_maj )
    SELECT e.id, v_id_referent, p_res_id, e.ben_code, p_date_maj
    FROM coupon_reponse_enfant e
    WHERE FIND_IN_SET( e.id, p_enfant_ids ) > 0;
END
$$

DROP PROCEDURE IF EXISTS batch_update_referent
$$

CREATE PROCEDURE batch_update_referent(
    IN p_id BIGINT, IN p_res_id INT, IN p_civilite VARCHAR(50), IN p_nom VARCHAR(255), IN p_prenom VARCHAR(255),
    IN p_date_maj DATETIME, IN p_numero_voie VARCHAR(50), IN p_libelle_voie VARCHAR(255),
    IN p_complement_adresse VARCHAR(255), IN p_complement_adresse2 VARCHAR(255), IN p_code_postale VARCHAR(10),
    IN p_localite VARCHAR(255), IN p_fl_adresse BOOLEAN, IN p_date_maj_fl_adresse DATETIME, IN p_enfant_ids TEXT )
BEGIN
    UPDATE coupon_reponse_referent SET res_id = p_res_id, civilite = p_civilite, nom = p_nom, prenom = p_prenom,
        date_maj = p_date_maj, numero_voie = p_numero_voie, libelle_voie = p_libelle_voie,
        complement_adresse = p_complement_adresse, complement_adresse2 = p_complement_adresse2,
        code_postale = p_code_postale, localite = p_localite, fl_adresse = p_fl_adresse,
        date_maj_fl_adresse = p_date_maj_fl_adresse
    WHERE id = p_id;
    INSERT INTO coupon_reponse_enfant_referent ( id_enfant, id_referent, res_id, ben_code, date_maj )
    SELECT e.id, r.id, p_res_id, e.ben_code, p_date_maj
    FROM coupon_reponse_enfant e
    INNER JOIN coupon_reponse_referent r ON r.id = p_id
    WHERE FIND_IN_SET( e.id, p_enfant_ids ) > 0
    AND NOT EXISTS ( SELECT 1 FROM coupon_reponse_enfant_referent er WHERE er.id_enfant = e.id AND er.id_referent = r.id );
END
$$
