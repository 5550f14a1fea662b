#!/usr/bin/env bash
# 安装（缺失时）并启动本机 MariaDB，创建示例服务的数据库与用户；可重复执行
set -euo pipefail
DB_NAME=${DB_NAME:-tradeflow}
DB_USER=${DB_USER:-tradeflow}
DB_PASSWORD=${DB_PASSWORD:-tradeflow}

if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  service mariadb start
fi
mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'%' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_NAME\`.* TO '$DB_USER'@'%';
SQL
