CREATE TABLE IF NOT EXISTS item (
    id         BIGINT PRIMARY KEY,
    name       VARCHAR(64)    NOT NULL,
    price      DECIMAL(12, 2) NOT NULL,
    listed_on  DATE           NOT NULL,
    remark     VARCHAR(255)
);
